/*
 * Click handler on the check-payment screen that opens the payment confirmation screen for the
 * fragment's order id, passed as an intent extra.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderConfirmPaymentActivity;

public class CheckPaymentConfirmClickListener implements View.OnClickListener {

    public final CheckPaymentFragment fragment;

    public CheckPaymentConfirmClickListener(CheckPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), OrderConfirmPaymentActivity.class);

        // The order id travels under this full key, the same one the order-detail listener uses.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.orderId);

        fragment.startActivity(intent);
        // Finishing here means Back from the confirm screen skips the check-payment screen.
        fragment.getActivity().finish();
    }
}
