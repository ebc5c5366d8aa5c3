/*
 * Opens a conversation with the order's driver, using sender type 2, recipient type 0 and the
 * driver's view uid. Unlike the customer–supplier listener, it sets no sender view id and starts
 * the activity through the fragment's context.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

public class OpenSellerChatListener implements View.OnClickListener {

    public final OrderDetailFragment fragment;

    public OpenSellerChatListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MessageConversationActivity.class);

        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
        // fragment.order.driver must be non-null when the view is clicked.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", fragment.order.driver.viewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);

        fragment.getContext().startActivity(intent);
    }
}
