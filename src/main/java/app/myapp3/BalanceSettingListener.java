/*
 * Handles the server reply to a balance-setting update started from MyAppBalanceSettingFragment.
 * The reply is parsed as JSON. When success is true, the activity is closed with RESULT_OK. When
 * success is false, the server message is shown and the menu item that sent the update is enabled
 * again so the user can retry.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class BalanceSettingListener implements Response.Listener {

    public final MyAppBalanceSettingFragment fragment;
    /**
     * Re-enabled here on each outcome that keeps the screen open: a false success flag, or a reply
     * that fails JSON parsing or lacks the expected keys.
     */
    public final MenuItem menuItem;

    public BalanceSettingListener(MyAppBalanceSettingFragment c, final MenuItem menuItem) {
        fragment = c;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseBody = (String) response;
        String.format("[%s][%s] %s", "update_my_app_balance_setting", "RESPONSE", responseBody);
        try {
            JSONObject data = new JSONObject(responseBody);
            boolean success = data.getBoolean("success");
            if (success) {
                // isNull is true for a missing key as well as an explicit null. Either way this
                // still counts as success and closes the activity; only a present object is stored
                // into balanceSetting first.
                if (!data.isNull("data")) {
                    JSONObject appObject = data.getJSONObject("data");
                    fragment.balanceSetting = new AppConfigModel(appObject, 33);
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {
                String errorMessage = data.getString("message");
                String.format("[%s][%s] %s", "update_my_app_balance_setting", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
