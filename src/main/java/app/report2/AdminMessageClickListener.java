/*
 * Click handler for PartnerReportAdapter rows that opens MessageConversationActivity for a
 * conversation from owner.baseUrl as the sender view id to the row user's viewUid as the
 * recipient.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import app.model.UserProfile;

public class AdminMessageClickListener implements View.OnClickListener {
    public final PartnerReportAdapter owner;
    public final UserProfile item;

    public AdminMessageClickListener(PartnerReportAdapter owner, UserProfile details) {
        this.owner = owner;
        this.item = details;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, MessageConversationActivity.class);
        // The sender type is fixed at 1 and the recipient type at 0, with the same four keys
        // PartnerMessageClickListener uses.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 1);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", this.owner.baseUrl);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", this.item.viewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
        // Started from the adapter's context with no request code, so no result comes back to the
        // list.
        this.owner.context.startActivity(intent);
    }
}
