/*
 * Error handler for a profile update request. It re-enables the menu item it was given, so the
 * action can be triggered again after a failed call.
 */
package app.account;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class UpdateProfileErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public UpdateProfileErrorListener(AccountProfileFragment fragment,
                                      MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override public void onErrorResponse(VolleyError error) {
        String.format(
                "[%s][%s] %s",
                "update_account_profile",
                "ERROR",
                error.getMessage());
        this.menuItem.setEnabled(true);
    }
}
