/*
 * Serves as both the reject dialog's cancel button and its cancel event. Both only re-enable the
 * reject button so the form can be submitted again.
 */
package app.ordersell;

import android.content.DialogInterface;

public class RejectCancelClickListener implements DialogInterface.OnClickListener {
    public final OrderSellRejectFragment order;

    public RejectCancelClickListener(OrderSellRejectFragment order) {
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        order.views.rejectButton.setEnabled(true);
    }
}
