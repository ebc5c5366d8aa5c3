/*
 * Handles the user tracking reply by parsing it and reading its success flag without acting on it.
 * Malformed JSON or a missing success key only prints a stack trace.
 */
package app.myapp3;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTrackResponseListener implements Response.Listener {
    public UserTrackResponseListener(MyAppCreateFragment fragment) {
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "create_user_track", "RESPONSE", responseString);
        try {
            new JSONObject(responseString).getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
