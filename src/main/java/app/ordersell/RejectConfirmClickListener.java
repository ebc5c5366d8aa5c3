/*
 * When the reject confirmation is accepted, posts the note from the reject fragment to the reject
 * endpoint and routes the reply to the reject response and error listeners.
 */
package app.ordersell;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class RejectConfirmClickListener implements DialogInterface.OnClickListener {
    public final OrderSellRejectFragment order;

    public RejectConfirmClickListener(OrderSellRejectFragment order) {
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String note = order.views.rejectNote.getText().toString();

        // The request is stored on the fragment as order.request. The reject button stays disabled
        // until RejectResponseListener or RejectErrorListener re-enables it.
        order.request = new RejectOrderRequest(
                order,
                Request.Method.POST,
                "https://www.appbuilder.example/api/v3/ordersell/reject.php",
                new RejectResponseListener(order),
                new RejectErrorListener(order),
                note
        );

        AppController.getInstance().addRequest(order.request, "order_sell_reject");
    }
}
