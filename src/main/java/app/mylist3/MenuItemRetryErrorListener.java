/*
 * Error callback for requests started from a link fragment's menu item: it re-enables the item so
 * the action can be tried again, then reads any response body.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MenuItemRetryErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public MenuItemRetryErrorListener(MyListLinkFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);
        // Volley leaves networkResponse null when no HTTP reply arrived, such as on a timeout or
        // with no connection, hence both null checks.
        NetworkResponse response = error.networkResponse;
        
        if (response != null) {
            final byte[] data;
            if ((data = response.data) != null) {
                new String(data);
            }
        }
    }
}
