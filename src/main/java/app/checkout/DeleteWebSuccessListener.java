/*
 * When a delete_web response has a true success flag, sets the activity result to -2 and closes
 * the activity; a false flag or an unparsable body leaves the screen open.
 */
package app.checkout;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteWebSuccessListener implements Response.Listener {
    public final WebSettingFragment fragment;

    public DeleteWebSuccessListener(WebSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String format = String.format("[%s][%s] %s", "delete_web", "RESPONSE", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                // The result is set before finish so that it reaches the caller.
                this.fragment.getActivity().setResult(-2);
                this.fragment.getActivity().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
