/*
 * Turns the given menu item back on as soon as any request fails, before the error is inspected,
 * so the user can retry even when the error carries no body.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MenuEnableErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public MenuEnableErrorListener(DriverSettingFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);

        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] d = response.data;
            if (d != null) {
                String errorJson = new String(d);
            }
        }
    }
}
