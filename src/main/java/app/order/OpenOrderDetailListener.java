/*
 * Click handler that opens OrderDetailActivity for the accepted-payment fragment's order. It
 * passes orderId under the selected-order-id extra key, which the receiving screens read from
 * their intent.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;

// used to open the order detail.
public class OpenOrderDetailListener implements View.OnClickListener
{

    public final OrderAcceptedPaymentFragment fragment;

    public OpenOrderDetailListener(OrderAcceptedPaymentFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.orderId);
        fragment.startActivity(intent);
    }
}
