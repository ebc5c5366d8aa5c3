/*
 * Receives the user-track response as a string, parses it as JSON and reads its success flag. A
 * body that is not JSON, or has no boolean success, prints a stack trace instead of throwing.
 */
package app.myapp.ui;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTrackResponseListener implements Response.Listener {

    public UserTrackResponseListener(MyAppTemplatePagerAdapter adapter) {
    }

    @Override
    public void onResponse(Object resp) {
        // StringRequest delivers a String, and any other type would throw ClassCastException here.
        String respData = (String) resp;
        int i = MyAppTemplatePagerAdapter.TEMPLATE_NONE;
        String.format("[%s][%s] %s", "create_user_track", "RESPONSE", respData);
        try {
            new JSONObject(respData).getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
