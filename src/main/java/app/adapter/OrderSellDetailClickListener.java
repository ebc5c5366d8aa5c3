/*
 * Opens OrderSellDetailActivity for the tapped notification. It passes attrLink as the selected
 * order id and starts the screen for a result with request code 153. The adapter's context must be
 * an Activity, because it is cast to one to start the screen.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;

import app.model.NotificationItem;

public class OrderSellDetailClickListener implements View.OnClickListener {

    public final NotificationAdapter adapter;
    public final NotificationItem order;

    public OrderSellDetailClickListener(NotificationAdapter adapter, NotificationItem order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, OrderSellDetailActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", order.attrLink);
        ((Activity) adapter.context).startActivityForResult(intent, 153);
    }
}
