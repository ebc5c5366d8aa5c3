/*
 * Opens the driver-find screen for the displayed order, passing its id under the same intent extra
 * key that the order screens read.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderDriverFindActivity;

public class OrderDriverFindListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;

    public OrderDriverFindListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), OrderDriverFindActivity.class);
        // Reads order.uniqueId, so the order must already be loaded; TrackOrderClickListener
        // passes orderId instead.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.order.uniqueId);
        fragment.startActivity(intent);
    }
}
