/*
 * Handles a failed request from the order detail screen by turning the toolbar done button back
 * on, so the user can send it again.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DoneDriverErrorListener implements Response.ErrorListener {
    public final OrderSellDetailFragment fragment;

    public DoneDriverErrorListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "done_driver", "ERROR", error.getMessage());
        fragment.toolbarViews.doneButton.setEnabled(true);
    }
}
