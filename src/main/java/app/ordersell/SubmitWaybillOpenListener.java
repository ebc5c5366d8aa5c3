/*
 * Opens the submit-waybill activity for the detail fragment's order. It passes the order id as an
 * intent extra and starts the activity for a result with request code 160, so the fragment's
 * onActivityResult receives the outcome under that code.
 */
package app.ordersell;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellSubmitWaybillActivity;

public class SubmitWaybillOpenListener implements View.OnClickListener {
    public final OrderSellDetailFragment fragment;

    public SubmitWaybillOpenListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), OrderSellSubmitWaybillActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.orderId);
        fragment.startActivityForResult(intent, 160);
    }
}
