/*
 * Handles a failed update by re-enabling the check item so the user can submit again; nothing is
 * shown on screen.
 */
package app.courier;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PriceUpdateErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public PriceUpdateErrorListener(PriceFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_list_courrier_price_update", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }

}
