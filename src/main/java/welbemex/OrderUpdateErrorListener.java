/*
 * Error listener for the order update request that enables the save menu item again, because the
 * fragment disabled it before sending. This lets the user submit once more after a network or
 * server error.
 */
package welbemex;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderUpdateErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public OrderUpdateErrorListener(WelbeMexOrderFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = WelbeMexOrderFormFragment.logTag;
        String.format("[%s][%s] %s", "driver_points_order_update", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}
