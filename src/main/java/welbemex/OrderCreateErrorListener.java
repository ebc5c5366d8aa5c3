/*
 * On a Volley error for the order create request, enables the given menu item again so it can be
 * tapped once more. The fragment argument is not kept.
 */
package welbemex;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderCreateErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public OrderCreateErrorListener(OrderCreateFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", "driver_points_order_create", "ERROR", volleyError.getMessage());
        menuItem.setEnabled(true);
    }
}
