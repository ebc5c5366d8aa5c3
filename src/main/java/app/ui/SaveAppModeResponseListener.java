/*
 * Handles the reply to saving the app mode by setting the hosting activity's result to OK when the
 * JSON reports success.
 */
package app.ui;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAppModeResponseListener implements Response.Listener<String> {
    public final SwitchModeDialog fragment;

    public SaveAppModeResponseListener(SwitchModeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "save_app_mode", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            // The activity check covers a dialog that is already detached when the reply arrives;
            // a missing success key or bad JSON only prints a stack trace.
            if (json.getBoolean("success") && fragment.getActivity() != null) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
