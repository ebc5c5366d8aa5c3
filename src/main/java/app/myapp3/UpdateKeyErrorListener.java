/*
 * Handles a failed key update request. It builds a tagged error string and re-enables the menu
 * item given at construction, so the user can send the update again.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateKeyErrorListener implements Response.ErrorListener {
    /**
     * Only the menu item is kept; the fragment passed to the constructor is not stored.
     */
    public final MenuItem menuItem;

    public UpdateKeyErrorListener(MyAppKeyFragment keyFragment, MenuItem item) {
        this.menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_app_key", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}
