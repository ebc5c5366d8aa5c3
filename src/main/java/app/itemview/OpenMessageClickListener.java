/*
 * Opens a message conversation with the product's partner, passing from type 2 and to type 0, with
 * no login check and no prefilled text.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

public class OpenMessageClickListener implements View.OnClickListener {

    public final ProductViewFragment fragment;

    public OpenMessageClickListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MessageConversationActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
        // The partner id is read at tap time, so it reflects the product the fragment holds at
        // that moment.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", fragment.product.partnerViewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
        fragment.startActivity(intent);
    }
}
