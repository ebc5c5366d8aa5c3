/*
 * Error callback for the product-create request. It re-enables the menu item held since submission
 * and reads the error body when the server supplied one.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProductCreateMenuItemErrorListener implements Response.ErrorListener {

    private final MenuItem menuItem;

    public ProductCreateMenuItemErrorListener(MyListProductFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }


    @Override
    public void onErrorResponse(VolleyError error) {

        menuItem.setEnabled(true);

        NetworkResponse response = error.networkResponse;
        // The body is only read when an HTTP response exists; a timeout or lost connection has
        // none.
        if (response != null && response.data != null) {

            new String(response.data);
        }
    }
}
