/*
 * Re-enables the given menu item when an update request fails, so it can be pressed again. The
 * fragment argument is not stored.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public UpdateErrorListener(RewardFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Done before the body check, so the item is re-enabled even when the error has no network
        // response.
        this.menuItem.setEnabled(true);
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorMessage = new String(error.networkResponse.data);
        }
    }

}
