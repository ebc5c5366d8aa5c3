/*
 * Handles a failed shipping-label download by re-enabling the print button in the order detail
 * toolbar, so the user can try again.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PrintLabelErrorListener implements Response.ErrorListener {

    public final OrderSellDetailFragment fragment;

    public PrintLabelErrorListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "print_shipping_label", "ERROR", error.getMessage());

        fragment.toolbarViews.printButton.setEnabled(true);
    }

}
