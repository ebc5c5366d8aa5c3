/*
 * Handles the reply to the admin setting update. When the JSON error flag is false, the activity
 * ends with RESULT_OK. A server error shows error_msg in a toast and enables the check item again;
 * this is the item that onOptionsItemSelected disabled before queueing the request.
 */
package account.admin;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminSettingResponseListener implements Response.Listener {
    public final AdminSettingFragment fragment;
    public final MenuItem menuItem;

    public AdminSettingResponseListener(AdminSettingFragment adminSettingFragment,
                                        MenuItem _menuItem) {
        fragment = adminSettingFragment;
        menuItem = _menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String response_body = (String) response;
        String.format("[%s][%s] %s", "update_account_admin_setting", "RESPONSE", response_body);
        try {
            JSONObject jsonObject = new JSONObject(response_body);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String error_msg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "update_account_admin_setting", "ERROR", error_msg);
                Toast.makeText(fragment.getContext(), error_msg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
