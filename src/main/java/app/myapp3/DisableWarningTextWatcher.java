/*
 * Text watcher that keeps an alert dialog's positive button enabled only while the edit text holds
 * exactly the phrase from the my_app_admin_setting_disable_warning string resource. Only
 * afterTextChanged does any work. The other two callbacks are empty.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

public class DisableWarningTextWatcher implements TextWatcher {

    public final MyAppAdminFragment owner;
    public final EditText editText;
    public final AlertDialog dialog;

    public DisableWarningTextWatcher(MyAppAdminFragment owner, EditText editText, AlertDialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The match is exact and case-sensitive: extra spaces or different letter case leave the
        // button disabled. Empty text fails the first check, so the owner's context is not read in
        // that case.
        if (!TextUtils.isEmpty(editable) && editText.getText().toString().equals(owner.getContext().getString(R.string.my_app_admin_setting_disable_warning))) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        } else {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }

}
