package app.chat2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Message input watcher: the send button is enabled only while the input holds text.
 */
public class MessageTextWatcher implements TextWatcher {
    public final MessageConversationFragment fragment;

    public MessageTextWatcher(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.views.sendButton.setEnabled(s.length() > 0);
    }
}
