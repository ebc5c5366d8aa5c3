/*
 * Handles a swap reply for the edit fragment. If "error" is true, "error_msg" is shown as a toast;
 * a successful swap changes nothing here.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class SwapComponentFragmentListener implements Response.Listener {

    public final MyAppLayoutEditFragment templateFragment;

    public SwapComponentFragmentListener(MyAppLayoutEditFragment fragment) {
        this.templateFragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "swap_component", "RESPONSE", res);
        try {
            JSONObject jObj = new JSONObject(res);
            boolean error = jObj.getBoolean("error");
            if (error) {
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "swap_component", "ERROR", errorMsg);
                Toast.makeText(templateFragment.getContext(),
                        errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing "error" key or a body that is not JSON is only printed, and no toast
            // appears.
            e.printStackTrace();
        }
    }

}
