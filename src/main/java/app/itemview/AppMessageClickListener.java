/*
 * Reads the login state and the shown item from the held ItemViewFragment at click time, not at
 * construction, so the fragment's item must be set before the control can be clicked.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import app.session.AppPrefs;

/**
 * Opens a conversation with the app of the item shown by ItemViewFragment, prefilled with the
 * item's title and share text; logged-out users go to the login screen.
 */
public class AppMessageClickListener implements View.OnClickListener {

    public final ItemViewFragment fragment;

    public AppMessageClickListener(ItemViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (new AppPrefs(fragment.getContext()).isLoggedIn()) {
            // A logged-in user whose item has no appViewUid gets no reaction: no screen opens and
            // no message shows.
            if (fragment.item.appViewUid != null) {
                Intent intent = new Intent(fragment.getContext(), MessageConversationActivity.class);
                // Sender type 2 with no sender view id, and recipient type 1 addressed by the
                // item's appViewUid.
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", fragment.item.appViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 1);
                // The draft is the title, a newline, the share text, then a blank line; title
                // "Cake" and share "Buy here" give "Cake\nBuy here\n\n".
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_content", fragment.item.title +
                        "\n" + fragment.item.share + "\n\n");
                fragment.startActivity(intent);
            }
        } else {
            fragment.startActivity(new Intent(fragment.getContext(), LoginAct.class));
        }
    }
}
