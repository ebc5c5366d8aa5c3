package app.myapp3;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welvevex.buataplikasiandroid.R;

public class DiscountDisableTextWatcher implements TextWatcher {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final EditText input;
    public final MyAppDiscountFragment owner;

    public DiscountDisableTextWatcher(MyAppDiscountFragment owner, EditText input, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The positive button is enabled only while the typed text equals the warning string
        // exactly, case and spaces included. An empty field always disables it. The check reads
        // this.input, not editable, so the watcher belongs on that same field.
        if (!TextUtils.isEmpty(editable) && this.input.getText().toString().equals(this.owner.getContext().getString(R.string.my_app_discount_setting_disable_warning))) {
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        } else {
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }
}
