/*
 * Handles a failed cancel-driver request for the order detail screen by re-enabling its
 * cancel-driver button, so the user can tap it again after a network or server error.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CancelDriverErrorListener implements Response.ErrorListener {

    public final OrderSellDetailFragment fragment;

    public CancelDriverErrorListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "cancel_driver", "ERROR", error.getMessage());
        fragment.orderViews.cancelDriverButton.setEnabled(true);
    }

}
