/*
 * Click handler that opens a read-only view of the conversation between the dialog's customer and
 * driver, passing both ids and a title as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationReadOnlyActivity;

public class ConversationClickListener implements View.OnClickListener {
    public final ConversationDialog owner;

    public ConversationClickListener(ConversationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(owner.getContext(), MessageConversationReadOnlyActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", owner.customerVuid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", owner.driverVuid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_title", owner.getString(R.string.dialog_conversation_customer_driver_title));
        // Started from parentFragment with request code 180, so that fragment's onActivityResult
        // receives the result rather than the dialog.
        owner.parentFragment.startActivityForResult(intent, 180);
    }
}
