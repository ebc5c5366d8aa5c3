/*
 * Handles a failed bulk-cart request by re-enabling the adapter's cart bar, which was disabled
 * when the request was sent. This lets the user tap again; nothing is shown to the user.
 */
package app.cart.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AppListAddBulkCartErrorListener implements Response.ErrorListener {
    public final AppListAdapter adapter;

    public AppListAddBulkCartErrorListener(AppListAdapter parentAdapter) {
        adapter = parentAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TRACK = "add_bulk_cart";
        int logFlag = AppListAdapter.LOG_FLAG;
        String.format(
                "[%s][%s] %s",
                TRACK,
                "ERROR",
                error.getMessage()
        );
        adapter.cartBar.setEnabled(true);
    }
}
