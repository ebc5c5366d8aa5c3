/*
 * Click handler that opens a message conversation about the place shown in ItemViewPlaceFragment,
 * or the login screen when the user is not logged in.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

public  class ChatClickListener implements View.OnClickListener {

    public final ItemViewPlaceFragment fragment;

    public  ChatClickListener(ItemViewPlaceFragment itemViewFragment) {
        this.fragment =  itemViewFragment;
    }

    @Override
    public void onClick(View v) {
        if ( fragment.viewHelper.isLoggedIn()) {
            // With no appViewUid there is no conversation target, so a tap by a logged-in user
            // does nothing.
            if ( fragment.item.appViewUid != null) {
                Intent intent = new Intent( fragment.getContext(), MessageConversationActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id",  fragment.item.appViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 1);
                // Prefills the message with the title, the share text and a blank line; for
                // example, title "Cafe" and share "x" give "Cafe\nx\n\n".
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_content",  fragment.item.title + "\n" + fragment.item.share + "\n\n");
                fragment.startActivity(intent);
            }

        }
        else {
            Intent intent = new Intent( fragment.getContext(), LoginAct.class);
            fragment.startActivity(intent);
        }
    }
}
