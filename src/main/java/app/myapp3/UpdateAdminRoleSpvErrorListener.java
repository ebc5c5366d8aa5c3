/*
 * Error callback for the admin role update. It re-enables the menu item held for the request and
 * reads any error body the server returned.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateAdminRoleSpvErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    /**
     * Only the menu item is kept; the fragment argument is not stored.
     */
    public UpdateAdminRoleSpvErrorListener(final AdminRoleSpvFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.menuItem.setEnabled(true);

        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            new String(networkResponse.data);
        }
    }
}
