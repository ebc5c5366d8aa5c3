/*
 * Volley error listener that re-enables the given menu item when a request fails, so the user can
 * try the action again.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ItemErrorListener implements Response.ErrorListener {

    public final MenuItem item;

    public ItemErrorListener(AdminRoleCsFragment fragment, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs before the response is inspected, so the item is re-enabled even when no network
        // response exists.
        item.setEnabled(true);

        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                new String(error.networkResponse.data);
            }
        }
    }
}
