/*
 * Handles a failed delete by re-enabling the delete menu item, which has stayed disabled since it
 * was tapped, so the user can try again.
 */
package app.courier;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PriceDeleteErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public PriceDeleteErrorListener(PriceFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_list_courrier_price_delete", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }

}
