/*
 * Opens a message conversation from a member report. The sender is the adapter's label with
 * from-type 1, and the recipient is the driver's viewUid with to-type 0.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import app.model.UserProfile;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

public class MessageClickListener implements View.OnClickListener {
    public final ReportMemberAdapter client;
    public final UserProfile driver;

    public MessageClickListener(ReportMemberAdapter client, UserProfile driver) {
        this.client = client;
        this.driver = driver;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(client.context, MessageConversationActivity.class);
        i.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 1);
        // The from and to type numbers are passed through unchanged; MessageConversationActivity
        // decides how they are read.
        i.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", client.label);

        i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", driver.viewUid);
        i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
        client.context.startActivity(i);
    }
}
