/*
 * Starts a message conversation with the item's app view for logged-in users, prefilled with the
 * item's title and share text. Logged-out users are sent to the login screen instead.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

public class OpenChatClickListener implements View.OnClickListener {

    public final ItemDetailFragment2 fragment;

    public OpenChatClickListener(ItemDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.session.isLoggedIn()) {
            // For a logged-in user whose item has no app view uid, the tap does nothing.
            if (fragment.item.appViewUid != null) {
                Intent intent = new Intent(fragment.getContext(), MessageConversationActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", fragment.item.appViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 1);
                // The prefill is the title, a newline, the share value and a blank line; a title
                // "Lamp" and share "s" give "Lamp\ns\n\n".
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_content", fragment.item.title +
                        "\n" + fragment.item.share + "\n\n");
                fragment.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(fragment.getContext(), LoginAct.class);
            fragment.startActivity(intent);
        }
    }
}
