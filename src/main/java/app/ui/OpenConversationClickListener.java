/*
 * Click handler that opens a read-only message conversation between the dialog's customer and
 * partner. It passes both view ids and a localized title as intent extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationReadOnlyActivity;

public class OpenConversationClickListener implements View.OnClickListener {
    public final ConversationDialog owner;

    public OpenConversationClickListener(ConversationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), MessageConversationReadOnlyActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", owner.customerVuid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", owner.partnerVuid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_title",
                owner.getString(R.string.dialog_conversation_customer_partner_title));
        // The activity is started from parentFragment rather than from the dialog, so that
        // fragment's onActivityResult receives the result under request code 180.
        owner.parentFragment.startActivityForResult(intent, 180);
    }
}
