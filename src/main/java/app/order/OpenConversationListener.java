/*
 * Opens the message conversation screen between the order's customer and its supplier. The intent
 * carries sender type 2 with the customer view uid and recipient type 1 with the supplier view
 * uid.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

public class OpenConversationListener implements View.OnClickListener {

    public final OrderDetailFragment fragment;

    public OpenConversationListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reads fragment.order, so the order must be loaded before this view can be clicked.
        Intent intent = new Intent(fragment.getActivity(), MessageConversationActivity.class);

        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", fragment.order.customerViewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 1);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", fragment.order.supplierViewUid);

        fragment.startActivity(intent);
    }
}
