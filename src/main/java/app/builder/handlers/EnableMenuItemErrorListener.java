/*
 * Re-enables the given menu item when a request fails, so the item can be used again; the fragment
 * argument is not stored.
 */
package app.builder.handlers;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EnableMenuItemErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public EnableMenuItemErrorListener(MyWebLayoutPreviewFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The item is enabled first, before the response is examined, so this happens for every
        // error, including ones with no network response.
        menuItem.setEnabled(true);

        String response;
        NetworkResponse networkResponse = error.networkResponse;
        if(networkResponse != null) {
            if(networkResponse.data != null) {
                response = new String(networkResponse.data);
            }
        }
    }
}
