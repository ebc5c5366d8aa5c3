/*
 * On click, opens the complaint screen for the order shown in the fragment.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderGiveComplainActivity;

public class OpenComplainClickListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;

    public OpenComplainClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), OrderGiveComplainActivity.class);
        // The order id goes under the same extra key that OrderConfirmPaymentFragment reads for
        // the selected order.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.orderId);
        fragment.startActivity(intent);
    }
}
