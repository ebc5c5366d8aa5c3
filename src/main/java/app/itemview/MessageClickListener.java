/*
 * Opens a message conversation about the product, addressed to the product's partner.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

public class MessageClickListener implements View.OnClickListener {
    public final AppDetailFragment fragment;

    public MessageClickListener(AppDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // open a conversation with the partner
        Intent intent = new Intent(fragment.getContext(), MessageConversationActivity.class);
        // Sender and recipient types are fixed at 2 and 0 on this path. The recipient is the
        // product's partnerViewUid, which can be null.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", fragment.product.partnerViewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
        fragment.startActivity(intent);
    }
}
