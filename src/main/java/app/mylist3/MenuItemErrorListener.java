package app.mylist3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

/**
 * Error handler for the PPOB list request that gives back the menu item disabled during the
 * request. If a body came with the failure, it turns the bytes into a String; the fragment
 * argument is not stored.
 */
public class MenuItemErrorListener implements Response.ErrorListener {

    public final MenuItem item;


    public MenuItemErrorListener(MyListPpobFragment store, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Re-enabling comes first so that even an error without a response leaves the item usable.
        item.setEnabled(true);
        NetworkResponse response = error.networkResponse;
        if ((response == null) || (response.data == null)) {
            return;
        }

        String content = new String(response.data);
    }
}
