/*
 * Handles the reply to removing a component in the edit fragment. It only reports failure: when
 * "success" is false it shows "error_msg" as a toast, and on success it leaves the view as it is.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveComponentFragmentListener implements Response.Listener {

    public final MyAppLayoutEditFragment templateFragment;

    public RemoveComponentFragmentListener(MyAppLayoutEditFragment fragment) {
        this.templateFragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "remove_component", "RESPONSE", res);
        try {
            JSONObject jObj = new JSONObject(res);
            // True here means success, so the branch below runs only on failure.
            boolean error = jObj.getBoolean("success");
            if (!error) {
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "remove_component", "ERROR", errorMsg);
                Toast.makeText(templateFragment.getContext(),
                        errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing "success" or "error_msg" key, or a body that is not JSON, only prints the
            // stack trace.
            e.printStackTrace();
        }
    }

}
