/*
 * Click handler that opens the read-only message conversation between the dialog's driver and
 * partner, passing both view ids and a localized title as intent extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationReadOnlyActivity;

public class ConversationOpenListener implements View.OnClickListener {
    public final ConversationDialog fragment;

    public ConversationOpenListener(ConversationDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MessageConversationReadOnlyActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", fragment.driverVuid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", fragment.partnerVuid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_title", fragment.getString(R.string.dialog_conversation_driver_partner_title));
        // The activity is started from the parent fragment with request code 180, so the result
        // goes to that fragment rather than to this dialog.
        fragment.parentFragment.startActivityForResult(intent, 180);
    }
}
