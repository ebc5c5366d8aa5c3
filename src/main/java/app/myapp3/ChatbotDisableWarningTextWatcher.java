/*
 * A TextWatcher that checks the confirmation field after each edit and switches the dialog's
 * positive button on or off to match. The other two callbacks do nothing.
 */
package app.myapp3;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

/**
 * Confirmation guard. The dialog's -1 button is enabled only when the field text exactly matches
 * the disable-warning string. Empty or any other text keeps it disabled.
 */
public class ChatbotDisableWarningTextWatcher implements TextWatcher {
    public final EditText editText;
    public final AlertDialog dialog;
    public final MyAppChatbotFragment fragment;

    public ChatbotDisableWarningTextWatcher(MyAppChatbotFragment fragment, EditText editText, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The empty check comes first, so an empty field turns the button off without loading the
        // string. The match is exact and case-sensitive, so extra spaces or a different case keep
        // the button off. The fragment must still be attached, because getContext() is
        // dereferenced here.
        if (TextUtils.isEmpty(editable) || !this.editText.getText().toString().equals(this.fragment.getContext().getString(R.string.my_app_chatbot_setting_disable_warning))) {
            this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        } else {
            this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
