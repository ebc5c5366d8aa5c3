/*
 * Volley error callback that turns the given menu item back on before anything else, so the action
 * can be retried even when no server body came back. The owner fragment passed in is not stored.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Like MenuItemRetryErrorListener, but for MyListPpobFragment: any failure turns the menu item
 * back on.
 */
public class PpobUpdateMenuItemErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public PpobUpdateMenuItemErrorListener(MyListPpobFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);
        NetworkResponse response = error.networkResponse;

        // networkResponse is null when no HTTP reply arrived, for example on a timeout, so it is
        // checked before data is read.
        if (response != null) {
            final byte[] data;
            if ((data = response.data) != null) {
                new String(data);
            }
        }
    }
}
