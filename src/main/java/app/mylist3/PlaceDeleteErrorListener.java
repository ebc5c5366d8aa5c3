/*
 * Volley error handler for a place delete that turns the menu item back on, so a failed request
 * leaves the item usable for another try.
 */
package app.mylist3;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class PlaceDeleteErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public PlaceDeleteErrorListener(MyListPlaceFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);

        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}
