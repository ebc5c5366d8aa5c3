/*
 * Handles a failed save from the interface-user settings screen by enabling the save menu item
 * again, so the user can retry; the fragment argument is not kept.
 */
package app.myapp5;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class InterfaceUserUpdateSettingErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public InterfaceUserUpdateSettingErrorListener(MyAppInterfaceUserSettingFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The item was disabled when the save started; it is enabled before anything else, so it
        // comes back whatever the error holds.
        menuItem.setEnabled(true);
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            new String(networkResponse.data);
        }
    }
}
