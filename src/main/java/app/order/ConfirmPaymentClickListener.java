/*
 * Click handler that opens OrderConfirmPaymentActivity for the detail fragment's order. It passes
 * orderId under the selected-order-id extra key that the order screens read back with
 * getStringExtra.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderConfirmPaymentActivity;

// used to open the order confirmation screen for the user.
public class ConfirmPaymentClickListener implements View.OnClickListener
{

    public final OrderDetailFragment fragment;

    public ConfirmPaymentClickListener(OrderDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getContext(), OrderConfirmPaymentActivity.class);
        // The value is read from the fragment at click time; a null orderId is put as null.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.orderId);
        fragment.startActivity(intent);
    }

}
