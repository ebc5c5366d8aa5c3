/*
 * On a failed Volley request, switches the stored menu item back to enabled so the action can be
 * tried again.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MenuItemRestoringErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public MenuItemRestoringErrorListener(MyListServiceFragment host, MenuItem item) {
        this.menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Done first and unconditionally, ahead of the null checks on the response and its body.
        this.menuItem.setEnabled(true);

        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.data != null) {
                String errorResponse = new String(response.data);

            }
        }
    }
}
