/*
 * Opens OrderSellDetailActivity for one order when its number is tapped. The record's
 * orderUniqueId goes in as an intent extra, and the activity is started from the adapter's
 * fragment.
 */
package app.myapp2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;

import app.model.ActivityRecord;

public final class OrderDetailClickListener implements View.OnClickListener {

    public final OrderAdapter adapter;
    public final ActivityRecord item;

    public OrderDetailClickListener(OrderAdapter adapter, ActivityRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, OrderSellDetailActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", item.orderUniqueId);
        // The fragment must be attached to an activity at tap time, because Fragment.startActivity
        // throws otherwise.
        adapter.listener.startActivity(intent);
    }
}
