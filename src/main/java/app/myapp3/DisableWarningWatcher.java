/*
 * Enables a dialog's positive button only while the watched field holds exactly the confirmation
 * phrase from the string resources. The user must type that phrase before confirming. Only
 * afterTextChanged does any work.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

public class DisableWarningWatcher implements TextWatcher {
    public final MyAppBalanceFragment owner;
    public final EditText editText;

    public final AlertDialog dialog;

    public DisableWarningWatcher(MyAppBalanceFragment owner, EditText editText, AlertDialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // String.equals is exact and case-sensitive, so a trailing space or different letter case
        // keeps the button disabled; an empty field short-circuits to disabled.
        if (!TextUtils.isEmpty(s) && editText.getText().toString().equals(owner.getContext().getString(R.string.my_app_balance_setting_disable_warning))) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        } else {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }
}
