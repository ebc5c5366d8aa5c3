/*
 * Handles the reply to updating partner settings. A true "success" marks the activity RESULT_OK
 * and closes it. Otherwise it toasts the text under "error_msg" and re-enables the menu item that
 * sent the request.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePartnerSettingListener implements Response.Listener {
    public final PartnerSettingFragment fragment;
    public final MenuItem menuItem;

    public UpdatePartnerSettingListener(PartnerSettingFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object responseString) {
        String response = (String) responseString;
        String.format("[%s][%s] %s", "update_my_app_partner_setting", "RESPONSE", response);

        try {
            JSONObject parent = new JSONObject(response);

            if (parent.getBoolean("success")) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();

            } else {
                // If the reply lacks "error_msg", getString throws; the catch still re-enables the
                // item, but no toast is shown.
                String message = parent.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_app_partner_setting", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
