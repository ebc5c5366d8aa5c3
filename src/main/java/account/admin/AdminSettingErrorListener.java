/*
 * Error callback for the admin setting update. It enables the check menu item again, which
 * onOptionsItemSelected disabled, so the user can submit again.
 */
package account.admin;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AdminSettingErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public AdminSettingErrorListener(AdminSettingFragment adminSettingFragment,
                                     MenuItem _menuItem) {
        menuItem = _menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        String.format("[%s][%s] %s", "update_account_admin_setting", "ERROR", e.getMessage());
        menuItem.setEnabled(true);
    }
}
