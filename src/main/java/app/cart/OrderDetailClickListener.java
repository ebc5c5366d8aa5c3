/*
 * Click handler on the checkout screen that opens the order's payment detail. It passes the
 * checkout fragment's orderId as an intent extra and keeps the checkout screen open underneath.
 */
package app.cart;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderDetailPaymentActivity;

public class OrderDetailClickListener implements View.OnClickListener {

    public final CheckoutFragment checkoutFragment;

    public OrderDetailClickListener(CheckoutFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(checkoutFragment.getContext(), OrderDetailPaymentActivity.class);
        // The id is read at click time, so it is the value from the fragment's latest onCreateView
        // and may be null if the intent lacked it.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", checkoutFragment.orderId);

        checkoutFragment.startActivity(intent);
    }

}
