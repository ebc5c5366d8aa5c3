/*
 * Links the dialog's positive button to the message field by checking again after every edit
 * whether the text is empty. The fragment passed to the constructor is not stored.
 */
package app.myapp3;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import android.app.AlertDialog;

/**
 * Enables the complain dialog's report button only while the message is not empty.
 */
public class ComplainMessageWatcher implements TextWatcher {
    public final AlertDialog dialog;

    public ComplainMessageWatcher(MyAppDownloadFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Text made only of spaces counts as not empty, because TextUtils.isEmpty checks only for
        // null or zero length.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(editable));
    }
}
