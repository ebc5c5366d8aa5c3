/*
 * Opens OrderDetailActivity for the order on the check-payment screen, passing the fragment's
 * orderId as an intent extra.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;

public class CheckPaymentOrderDetailListener implements View.OnClickListener {

    public final CheckPaymentFragment fragment;

    public CheckPaymentOrderDetailListener(CheckPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);

        // Several fragments in this package read their order id from their activity intent under
        // this same key name.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.orderId);

        fragment.startActivity(intent);
    }
}
