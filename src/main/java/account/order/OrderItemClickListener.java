/*
 * Opens the order detail screen for the row's order when the whole row is tapped. It goes through
 * the fragment, so the result comes back to AccountSalesFragment.
 */
package account.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;

import app.model.Order;

public class OrderItemClickListener implements View.OnClickListener {

    public final SalesOrderAdapter adapter;
    public final Order item;

    public OrderItemClickListener(SalesOrderAdapter adapter, Order item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View clickedView) {
        Intent orderDetail = new Intent(this.adapter.context, OrderSellDetailActivity.class);
        orderDetail.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", this.item.uniqueId);
        // The detail screen receives the order's uniqueId under the selected_order_id extra key.
        // Its result comes back with request code 205.
        this.adapter.callback.startActivityForResult(orderDetail, 205);
    }
}
