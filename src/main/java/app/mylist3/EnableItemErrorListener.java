/*
 * Handles a failed Volley request by turning the given menu item back on, so it can be tapped
 * again; the fragment passed to the constructor is not stored.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EnableItemErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public EnableItemErrorListener(MyListProductUpdateFragment fragment, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        item.setEnabled(true);

        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}
