/*
 * Error listener for the delete request that re-enables the menu item for another attempt and
 * reads the failed body, if any, without showing it.
 */
package discount;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DiscountDeleteErrorListener implements Response.ErrorListener {
    private final MenuItem menuItem;

    public DiscountDeleteErrorListener(DiscountEditFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Done before the body checks, so the menu item is re-enabled even when networkResponse is
        // null.
        menuItem.setEnabled(true);
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] body = response.data;
            if (body != null) {
                // the error body is decoded but not shown
                new String(body);
            }
        }
    }
}
