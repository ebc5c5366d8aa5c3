/*
 * Starts a message to the product's app for a logged-in user, and otherwise opens the login
 * screen. The fragment's product and session manager must be set before the click.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

/**
 * Opens a conversation with the app of the product shown by ProductViewFragment, prefilled with
 * the product's title and share text; logged-out users go to the login screen.
 */
public class MessageButtonClickListener implements View.OnClickListener {

    public final ProductViewFragment fragment;

    public MessageButtonClickListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.sessionManager.isLoggedIn()) {
            // Without an app view id, the click does nothing at all: no screen opens and nothing
            // is shown.
            if (fragment.product.appViewUid != null) {
                Intent intent = new Intent(fragment.getContext(), MessageConversationActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", fragment.product.appViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 1);
                // The draft is the title, a newline, the share text and a blank line. For example,
                // title "Shoes" and share "S" give "Shoes\nS\n\n". A null part is written as
                // "null" by Java string concatenation.
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_content", fragment.product.title +
                        "\n" + fragment.product.share + "\n\n");
                fragment.startActivity(intent);
            }
        } else {
            fragment.startActivity(new Intent(fragment.getContext(), LoginAct.class));
        }
    }
}
