/*
 * Error listener that turns a menu item back on after a failed request so the user can submit
 * again.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EnableOnErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public EnableOnErrorListener(MyListCourierFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs before the body check, so the item is re-enabled even when there is no network
        // response.
        menuItem.setEnabled(true);

        if (error.networkResponse != null && error.networkResponse.data != null) {
            NetworkResponse r = error.networkResponse;
            String output = new String(r.data);
        }
    }
}
