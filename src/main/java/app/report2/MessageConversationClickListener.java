/*
 * Opens the message conversation screen between the current admin view and the tapped member,
 * passing sender and receiver ids and types as extras.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import app.model.UserProfile;

public class MessageConversationClickListener implements View.OnClickListener {
    public final AdminReportAdapter fragment;
    public final UserProfile item;

    public MessageConversationClickListener(AdminReportAdapter fragment, UserProfile item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.context, MessageConversationActivity.class);
        // The sender type is 1 and the receiver type 0 (set below); the conversation screen reads
        // these values, so both sides must agree on them.
        i.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 1);
        // The sender id comes from the adapter, not the row; only the receiver id comes from the
        // tapped item.
        i.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", fragment.fromViewId);
        i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", item.viewUid);
        i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
        // Started with plain startActivity, so no result comes back to this adapter.
        fragment.context.startActivity(i);
    }
}
