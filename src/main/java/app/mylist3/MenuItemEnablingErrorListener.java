/*
 * Volley error callback that makes the given menu item tappable again after a failed request.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MenuItemEnablingErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public MenuItemEnablingErrorListener(MyListPlaceFormFragment host, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Runs before any look at the response, so the item comes back even when the error carries
        // no HTTP response at all.
        menuItem.setEnabled(true);

        NetworkResponse response = volleyError.networkResponse;
        if (response != null) {
            if (response.data != null) {
                new String(response.data);

            }
        }
    }
}
