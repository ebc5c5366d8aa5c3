/*
 * Click handler on the checkout screen that opens payment confirmation for the fragment's orderId
 * and then closes the checkout activity.
 */
package app.cart;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderConfirmPaymentActivity;

public class PaymentConfirmClickListener implements View.OnClickListener {

    public final CheckoutFragment checkoutFragment;

    public PaymentConfirmClickListener(CheckoutFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(checkoutFragment.getContext(), OrderConfirmPaymentActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", checkoutFragment.orderId);

        checkoutFragment.startActivity(intent);

        // Finishing after the start removes checkout from the back stack, so pressing back from
        // the confirmation screen does not return to the payment instructions.
        checkoutFragment.getActivity().finish();
    }

}
