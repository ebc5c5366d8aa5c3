/*
 * Volley success callback for the user-track request. It parses the body as JSON and reads message
 * when success is true. A body that is not JSON, or one missing either key, raises a
 * JSONException, which is caught and printed.
 */
package app.checkout;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateUserTrackListener implements Response.Listener {

    public CreateUserTrackListener(SwitchModeFragment fragment) {}

    @Override
    public void onResponse(Object objResponse) {
        // The cast relies on the request delivering its body as a String, as a StringRequest does.
        String response = (String) objResponse;
        String.format("[%s][%s] %s", "create_user_track", "RESPONSE", response);

        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                String message = json.getString("message");
                String.format("[%s][%s] %s", "create_user_track", "success", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
