/*
 * Handles the reply to the interface-user settings PUT. On success it stores any returned data as
 * the fragment's appSetting and closes the activity with RESULT_OK. On a false success flag it
 * shows error_msg in a toast and enables the save item again.
 */
package app.myapp5;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class UpdateSettingResponseListener implements Response.Listener {

    public final MyAppInterfaceUserSettingFragment fragment;
    public final MenuItem menuItem;

    public UpdateSettingResponseListener(MyAppInterfaceUserSettingFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String mlResponse = (String) response;

        String.format("[%s][%s] %s", "update_my_app_setting", "RESPONSE", mlResponse);

        // Unlike UpdateSettingResponseHandler, parsing runs even when there is no activity; only
        // the finishing step checks for one.
        try {
            JSONObject jsonObject = new JSONObject(mlResponse);
            boolean success = jsonObject.getBoolean("success");

            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    fragment.appSetting = new AppConfigModel(data, 33);
                }

                // If the fragment has detached, activity is null: the new appSetting is still
                // stored, but nothing closes.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");

                String.format("[%s][%s] %s", "update_my_app_setting", "ERROR", errorMsg);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
