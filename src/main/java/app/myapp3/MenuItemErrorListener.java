/*
 * Re-enables a menu item when a Volley request fails, so the action can be tried again.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MenuItemErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public MenuItemErrorListener(BalancePointRewardFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Enable menu item
        menuItem.setEnabled(true);

        // networkResponse is null when no HTTP reply arrived, such as on a timeout or with no
        // connection, so the body is read only when both it and its data exist.
        NetworkResponse response = error.networkResponse;

        if(response != null && response.data != null) {
            // Response body is read but not used
            new String(response.data);
        }
    }
}
