/*
 * Checks the reply to an onboard setting save and shows the server's error_msg when success is
 * false. A successful reply changes nothing on screen, and this listener never touches the switch.
 */
package app.myapp4;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a saved onboard flag; a refused save shows the server's message.
 */
public class UpdateSettingResponseListener implements Response.Listener<String> {
    public final OnboardFragment fragment;

    public UpdateSettingResponseListener(OnboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "update_my_app_setting", "RESPONSE", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without a success key throws JSONException, which is only printed, so the
            // user sees no message.
            if (!jsonObject.getBoolean("success")) {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_app_setting", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
