/*
 * Handles the reply to saving driver settings. On success the host activity finishes with
 * RESULT_OK, which the screen that started it for a result receives. On failure, error_msg is
 * toasted and the menu item is enabled again so the user can retry.
 */
package app.myapp3;

import android.app.Activity;
import com.android.volley.Response;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDriverSettingResponseListener implements Response.Listener {
    public final DriverSettingFragment fragment;
    public final MenuItem item;

    public UpdateDriverSettingResponseListener(DriverSettingFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.item = menuItem;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        String.format("[%s][%s] %s", "update_my_app_driver_setting", "RESPONSE", str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getBoolean("success")) {
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
                // Returning here leaves the menu item disabled while the activity closes.
                return;
            }
            String string = jsonObject.getString("error_msg");
            String.format("[%s][%s] %s", "update_my_app_driver_setting", "ERROR", string);
            Toast.makeText(this.fragment.getContext(), string, Toast.LENGTH_SHORT).show();
            this.item.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply, or one missing success or error_msg, also re-enables the item, so
            // the save action is not stuck off.
            this.item.setEnabled(true);
        }
    }
}
