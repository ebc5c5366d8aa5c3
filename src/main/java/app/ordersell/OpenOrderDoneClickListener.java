/*
 * Opens OrderSellDoneActivity for the current order, passing orderId in the intent and starting it
 * for a result with request code 161, so the fragment's own onActivityResult receives the reply.
 */
package app.ordersell;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDoneActivity;

public class OpenOrderDoneClickListener implements View.OnClickListener {
    public final OrderSellDetailFragment fragment;
    public OpenOrderDoneClickListener(OrderSellDetailFragment fragment){this.fragment = fragment;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), OrderSellDoneActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.orderId);
        fragment.startActivityForResult(intent, 161);
    }
}
