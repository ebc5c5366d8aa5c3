/*
 * Error callback for saving product settings: it re-enables the save menu item so the user can tap
 * it again, and decodes any error body with the platform default charset; the fragment argument is
 * not stored.
 */
package app.myapp5;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateSettingErrorListener implements Response.ErrorListener {

    private final MenuItem menuItem;

    public UpdateSettingErrorListener(ProductSettingFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Re-enable the menu item
        menuItem.setEnabled(true);

        // Error details are read but not reported
        if ((error.networkResponse != null) && (error.networkResponse.data != null)) {
            String data = new String(error.networkResponse.data);
        }
    }
}
