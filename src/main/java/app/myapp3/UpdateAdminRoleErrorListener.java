package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for saving the admin roles. The menu item is enabled again so the user can retry.
 */
public class UpdateAdminRoleErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public UpdateAdminRoleErrorListener(MyAppAdminRoleFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_app_admin_role", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}
