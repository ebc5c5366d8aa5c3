/*
 * Volley error callback for the widget update that makes the given menu item usable again, then
 * reads the error body if the failure carried one.
 */
package app.mylist3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class WidgetUpdateMenuErrorListener implements Response.ErrorListener {

    public final MenuItem item;

    public WidgetUpdateMenuErrorListener(MyListWidgetUpdateFragment fragment, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // error handling
        this.item.setEnabled(true);

        NetworkResponse response = error.networkResponse;

        // networkResponse is null when no HTTP reply arrived, for example on a timeout, hence both
        // null checks.
        if (null != response && null != response.data) {
            String raw = new String(response.data);
        }
    }
}
