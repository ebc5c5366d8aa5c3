/*
 * Volley error callback for the place form. On any failure, with or without a network response, it
 * re-enables the done menu item so the save can be tried again; the fragment argument is not
 * stored.
 */
package app.mylist3;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class MenuItemResetErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public MenuItemResetErrorListener(MyListPlaceFragment mDetailFragment, MenuItem mDoneItem) {
        menuItem = mDoneItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        menuItem.setEnabled(true);
        if (volleyError.networkResponse != null) {
            if (volleyError.networkResponse.data != null) {
                new String(volleyError.networkResponse.data);
            }
        }
    }
}
