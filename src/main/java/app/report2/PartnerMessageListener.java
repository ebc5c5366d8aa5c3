/*
 * Opens a message conversation between the adapter's filter id and one partner. The sender side
 * gets type 1 with host.filter as its view id, and the recipient side gets type 0 with the
 * partner's viewUid.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import app.model.UserProfile;

public class PartnerMessageListener implements View.OnClickListener {

  public final ReportBalanceAdapter host;
  public final UserProfile item;

  public PartnerMessageListener(ReportBalanceAdapter adapter, UserProfile item) {
    this.host = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // All four extras are set before startActivity, so the conversation screen receives both ends
    // and their types together.
    Intent intent = new Intent(host.context, MessageConversationActivity.class);
    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 1);
    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", host.filter);
    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", item.viewUid);
    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
    host.context.startActivity(intent);
  }
}
