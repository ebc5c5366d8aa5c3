/*
 * Click handler for a referral row's chat area that starts MessageConversationActivity for the
 * user bound to that row, passing that user's viewUid and fixed from and to type values as extras.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import app.model.UserProfile;

import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

public class ConversationClickListener implements View.OnClickListener {

    public final UserProfile item;
    public final ReferralAdapter adapter;

    public ConversationClickListener(ReferralAdapter adapter, UserProfile item) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent recipientIntent = new Intent(adapter.context, MessageConversationActivity.class);
        recipientIntent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
        // The item is captured when the row is bound, and each rebind sets a new listener, so the
        // id matches the row's current user.
        recipientIntent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", this.item.viewUid);
        recipientIntent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
        adapter.context.startActivity(recipientIntent);
    }

}
