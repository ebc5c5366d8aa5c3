/*
 * Handles a failed cancel request by turning the fragment's cancel button back on, so the user can
 * try to cancel the order again.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CancelOrderErrorListener implements Response.ErrorListener {
    public final OrderDetailFragment fragment;

    public CancelOrderErrorListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "cancel", "ERROR", error.getMessage());
        fragment.buttonHolder.cancelButton.setEnabled(true);
    }
}
