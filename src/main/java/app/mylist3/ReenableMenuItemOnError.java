/*
 * Volley error listener for the widget update screen that re-enables the given menu item after a
 * failed request, so the user can send it again.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReenableMenuItemOnError implements Response.ErrorListener {
    public final MenuItem menuItem;

    /**
     * Only the menu item is stored; the fragment parameter is not used.
     */
    public ReenableMenuItemOnError(MyListWidgetUpdateFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.menuItem.setEnabled(true);
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            new String(volleyError.networkResponse.data);
        }
    }
}
