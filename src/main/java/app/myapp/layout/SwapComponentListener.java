/*
 * Handles a swap reply for the preview fragment. If "error" is true, "error_msg" is shown as a
 * toast; on success the preview is not changed here.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class SwapComponentListener implements Response.Listener {

    public final MyAppPreviewFragment componentFragment;

    public SwapComponentListener(MyAppPreviewFragment fragment) {
        this.componentFragment = fragment;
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
                Toast.makeText(componentFragment.getContext(),
                        errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing "error" or "error_msg" key, or a body that is not JSON, is only printed,
            // and the user sees nothing.
            e.printStackTrace();
        }
    }

}
