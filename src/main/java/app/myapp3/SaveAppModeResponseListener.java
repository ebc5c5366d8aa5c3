/*
 * Sets the host activity's result to RESULT_OK when the save-app-mode response reports success. It
 * does not finish the activity.
 */
package app.myapp3;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SaveAppModeResponseListener implements Response.Listener {

    public final MyAppDashboardFragment fragment;

    public SaveAppModeResponseListener(MyAppDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "save_app_mode", "RESPONSE", response);
        try {
            JSONObject result = new JSONObject(response);
            // A false success leaves the result unchanged, and a missing key is caught as a
            // JSONException.
            boolean success = result.getBoolean("success");
            if (success) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
