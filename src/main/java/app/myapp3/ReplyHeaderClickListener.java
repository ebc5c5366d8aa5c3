/*
 * Opens the reply header creation screen for the chatbot fragment's app and gets its result back
 * in that fragment under request code 280.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.reply.ReplyHeaderCreateActivity;

public class ReplyHeaderClickListener implements View.OnClickListener {
    public final MyAppChatbotFragment fragment;

    public ReplyHeaderClickListener(MyAppChatbotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent createIntent = new Intent(fragment.getContext(), ReplyHeaderCreateActivity.class);
        createIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
        // Called on the fragment, so the fragment's own onActivityResult receives the reply under
        // code 280.
        fragment.startActivityForResult(createIntent, 280);
    }
}
