/*
 * Handles the reply to a security settings save, parsed as JSON with a success flag. On success,
 * any returned data replaces the fragment's appSettings and the activity finishes with RESULT_OK.
 * On failure, the server's error_msg is shown in a toast and the save item is enabled again.
 * Replies that arrive after the fragment has left its activity are ignored.
 */
package app.myapp5;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class UpdateSettingResponseHandler implements Response.Listener {

    public final MyAppSecurityFragment fragment;
    public final MenuItem menuItem;

    public UpdateSettingResponseHandler(MyAppSecurityFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String mlResponse = (String) response;

        String.format("[%s][%s] %s", "update_my_app_setting", "RESPONSE", mlResponse);

        if (fragment.getActivity() != null) {
            try {
                // Bad JSON, or a missing success or error_msg key, throws JSONException, which
                // enables the item again without a message.
                JSONObject jsonObject = new JSONObject(mlResponse);
                boolean success = jsonObject.getBoolean("success");

                if (success) {
                    // A null or missing data field still counts as success, and the activity
                    // finishes with the old appSettings.
                    if (!jsonObject.isNull("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        fragment.appSettings = new AppConfigModel(data, 33);
                    }

                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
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
}
