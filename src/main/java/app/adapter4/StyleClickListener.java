/*
 * Applies a tapped payment method. Its type becomes both the selected order's method and the
 * checkout's paymentMethod. The checkout then reloads payment methods and checkout data, in that
 * order, before the sheet is dismissed.
 */
package app.adapter4;

import android.view.View;

import app.checkout.CheckoutDomainFragment;
import app.model.ProductDetail;

public class StyleClickListener implements View.OnClickListener {

    public final ProductDetail style;
    public final PaymentAdapter adapter;

    public StyleClickListener(PaymentAdapter adapter, ProductDetail style) {
        this.adapter = adapter;
        this.style = style;
    }


    @Override
    public void onClick(View v) {
        CheckoutDomainFragment store = adapter.store;
        store.selectedOrder.method = style.type;
        store.paymentMethod = style.type;
        store.fetchPaymentMethods();
        store.fetchCheckout();
        adapter.callback.dismiss();
    }
}
