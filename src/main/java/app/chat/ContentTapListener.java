/*
 * Click handler that behaves exactly like ContentClickListener: each tap hands the stored
 * message's content and adapter to ConversationAdapter.sendMessage.
 */
package app.chat;

import android.view.View;

import app.model.ChatMessage;

public class ContentTapListener implements View.OnClickListener {

    public final ConversationAdapter adapter;
    public final ChatMessage message;

    public ContentTapListener(ConversationAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ConversationAdapter.sendMessage(adapter, message.content);
    }
}
