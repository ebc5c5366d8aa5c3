/*
 * Handles the label update response. On success, it shows a confirmation toast and refreshes the
 * membership UI. On a reported failure, it shows the server's error_msg and enables the menu item
 * again. The flag checkbox is enabled on both outcomes and on a parse error.
 */
package app.myapp3;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLabelResponseListener implements Response.Listener {
    public final MyAppLabelFragment fragment;
    public final MenuItem menuItem;

    public UpdateLabelResponseListener(MyAppLabelFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String output = (String) response;
        String TAG = MyAppLabelFragment.TAG;
        String.format("[%s][%s] %s", "update_my_app_label", "RESPONSE", output);

        try {
            JSONObject joResponse = new JSONObject(output);
            // On success the menu item is left disabled; only the failure and exception paths
            // enable it.
            if (joResponse.getBoolean("success")) {
                Toast.makeText(fragment.getContext(), R.string.toast_successfully_applied, Toast.LENGTH_SHORT).show();

                MyAppLabelFragment.updateMembershipUi(fragment);
            } else {
                // A missing error_msg throws JSONException, and the catch block then enables the
                // item and checkbox.
                String errorMsg = joResponse.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_app_label", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                menuItem.setEnabled(true);
                fragment.views.flagCheckBox.setEnabled(true);
            }
            fragment.views.flagCheckBox.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();

            menuItem.setEnabled(true);
            fragment.views.flagCheckBox.setEnabled(true);
        }
    }
}
