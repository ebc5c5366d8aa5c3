/*
 * Error callback for the register form update: it re-enables the menu item that was disabled
 * before the request was sent, so the user can retry. It reads the reply body only when the server
 * sent one.
 */
package app.myapp4;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Enables the save item again after a failed register form update.
 */
public class UpdateAppErrorListener implements Response.ErrorListener {
    public final RegisterFormFragment fragment;
    public final MenuItem menuItem;

    public UpdateAppErrorListener(RegisterFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs first, so the item is usable again even when no reply body exists.
        menuItem.setEnabled(true);
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            String.format("[%s][%s] %s", "update_app", "ERROR", new String(networkResponse.data));
        }
    }
}
