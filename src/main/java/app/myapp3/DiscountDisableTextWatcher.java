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
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

    }


    @Override
    public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {

    }

    @Override
    public void afterTextChanged(Editable p1) {
        // The positive button is enabled only while the typed text equals the warning string
        // exactly, case and spaces included. An empty field always disables it. The check reads
        // this.input, not p1, so the watcher belongs on that same field.
        if (!TextUtils.isEmpty(p1) && this.input.getText().toString().equals(this.owner.getContext().getString(R.string.my_app_discount_setting_disable_warning))) {
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        } else {
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }
}
