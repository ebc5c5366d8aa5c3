/*
 * Parses the Play Store info reply as JSON and reads its boolean "success" flag; a malformed body
 * or a missing flag raises JSONException, which is caught and printed.
 */
package app.myapp3;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreInfoResponseListener implements Response.Listener {

    public PlayStoreInfoResponseListener(PlayStoreFragment fragment) {
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String.format("[%s][%s] %s", "play_store_info", "RESPONSE", result);

        try {
            JSONObject success = new JSONObject(result);
            boolean status = success.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
