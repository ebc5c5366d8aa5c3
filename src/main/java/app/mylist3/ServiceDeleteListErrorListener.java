/*
 * Handles a failed delete of a service list by re-enabling the menu item that started it, so the
 * user can try again; the owner fragment is not kept.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ServiceDeleteListErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public ServiceDeleteListErrorListener(MyListServiceFragment owner, MenuItem menuItem) {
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
