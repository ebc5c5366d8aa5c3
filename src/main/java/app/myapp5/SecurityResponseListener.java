/*
 * Handles the reply that loads the security settings, and only while the fragment is attached.
 * Success with data builds an AppConfigModel and repaints the screen through updateViews. Success
 * with null data closes the activity with RESULT_OK. Failure shows the server's error_msg in a
 * toast.
 */
package app.myapp5;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class SecurityResponseListener implements Response.Listener
{
    public final MyAppSecurityFragment fragment;

    public SecurityResponseListener(final MyAppSecurityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("ALL")
    public void onResponse(Object response)
    {
        String settingResp = (String) response;

        String.format("[%s][%s] %s", "view_my_app_setting_security", "RESPONSE", settingResp);

        // getActivity returns null once the fragment is detached. The reply is then dropped, with
        // no toast and no finish.
        if (this.fragment.getActivity() != null) {
            try {
                JSONObject jSettingResp = new JSONObject(settingResp);
                // A missing or non-boolean success key throws. The catch block only prints the
                // stack trace and leaves the screen as it is.
                boolean success = jSettingResp.getBoolean("success");

                // Check json response success flag
                if (success) {
                    if (!jSettingResp.isNull("data")) {
                        JSONObject jsonObject = jSettingResp.getJSONObject("data");

                        // Create new app setting model from final json response
                        this.fragment.appSettings = new AppConfigModel(jsonObject, 33);

                        // Update views
                        MyAppSecurityFragment.updateViews(this.fragment);
                    } else {
                        // A successful reply without data ends the screen and reports OK to the
                        // caller, instead of showing empty settings.
                        this.fragment.getActivity().setResult(Activity.RESULT_OK);
                        this.fragment.getActivity().finish();
                    }
                } else {
                    // response json error
                    String errorMsg = jSettingResp.getString("error_msg");

                    String.format("[%s][%s] %s", "view_my_app_setting_security", "ERROR", errorMsg);

                    Toast.makeText(this.fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
