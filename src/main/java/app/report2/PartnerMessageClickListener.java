/*
 * Click handler for DriverDetailAdapter rows that opens MessageConversationActivity. The adapter's
 * userToken is the sender view id and the row user's viewUid is the recipient.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import app.model.UserProfile;

public class PartnerMessageClickListener implements View.OnClickListener {
    public final DriverDetailAdapter owner;
    public final UserProfile item;

    public PartnerMessageClickListener(DriverDetailAdapter adapter, UserProfile user) {
        this.owner = adapter;
        this.item = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, MessageConversationActivity.class);
        // Uses the same keys and fixed types as AdminMessageClickListener, sender 1 and recipient
        // 0. Only the source of the sender id differs.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 1);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", this.owner.userToken);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", this.item.viewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
        // Started from the adapter's context with no request code, so no result comes back.
        this.owner.context.startActivity(intent);
    }
}
