package app.reply;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the reply field as soon as its text changes.
 */
public class ReplyTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public ReplyTextWatcher(ReplyHeaderUpdateFormFragment fragment) {
        layout = fragment.views.replyLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.setErrorEnabled(false);
    }
}
