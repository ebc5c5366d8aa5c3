/*
 * Opens the full-screen image activity when an image message is tapped. The message content is
 * used as the image URL and sent as an intent extra, and the activity is started from the
 * adapter's context.
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import app.model.ChatMessage;

import com.welvevex.buataplikasiandroid.act.main.ImageAct;

public class ImageClickListener implements View.OnClickListener {

    public final ConversationAdapter adapter;
    public final ChatMessage message;

    public ImageClickListener(ConversationAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;

    }

    @Override
    public void onClick(View v) {
        String url = message.content;
        Intent intent = new Intent(adapter.context, ImageAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.url", url);
        adapter.context.startActivity(intent);
    }
}
