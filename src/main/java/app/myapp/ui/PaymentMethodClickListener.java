/*
 * Applies a tapped payment method to the checkout fragment and then dismisses the selection sheet.
 */
package app.myapp.ui;

import android.view.View;

import app.model.ProductDetail;

public class PaymentMethodClickListener implements View.OnClickListener {

    public final PaymentMethodAdapter adapter;
    public final ProductDetail item;

    public PaymentMethodClickListener(PaymentMethodAdapter adapter, ProductDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The method type is stored on both the checkout object and the fragment before
        // loadCheckout is called.
        adapter.form.checkout.paymentMethod = item.type;
        adapter.form.paymentMethod = item.type;
        adapter.form.loadCheckout();
        adapter.callback.dismiss();
    }

}
