/*
 * Opens the order tracking screen, passing the fragment's orderId under the shared selected-order
 * extra key.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderTrackActivity;

public class TrackOrderClickListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;

    public TrackOrderClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), OrderTrackActivity.class);
        // Uses orderId rather than order.uniqueId, so this click does not read the loaded order.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.orderId);
        fragment.startActivity(intent);
    }
}
