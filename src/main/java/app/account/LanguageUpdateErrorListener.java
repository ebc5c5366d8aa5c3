/*
 * Re-enables the menu item that sent the language update after the request fails, so the user can
 * submit again.
 */
package app.account;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class LanguageUpdateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public LanguageUpdateErrorListener(
            ShipmentFormFragment fragment,
            MenuItem menuItem
    ) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", "update_my_user_address", "ERROR", volleyError.getMessage());

        this.menuItem.setEnabled(true);
    }
}
