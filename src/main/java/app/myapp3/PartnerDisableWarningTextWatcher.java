/*
 * Keeps the dialog's positive button disabled until the typed text exactly equals the
 * disable-warning string resource. The check runs again after every edit.
 */
package app.myapp3;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

public class PartnerDisableWarningTextWatcher implements TextWatcher {
	public final MyAppPartnerFragment owner;
	public final EditText editText;
	public final AlertDialog dialog;
	
	public PartnerDisableWarningTextWatcher(MyAppPartnerFragment owner, EditText editText, AlertDialog dialog) {
		this.owner = owner;
		this.editText = editText;
		this.dialog = dialog;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Tombol hanya aktif jika teks konfirmasi sesuai.
		if (TextUtils.isEmpty(s) || !editText.getText().toString().equals(owner.getContext().getString(R.string.my_app_partner_setting_disable_warning))) {
			// Pastikan tombol disabled.
			Button deleteButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			// The comparison is exact and case-sensitive, so extra spaces or a different case keep
			// the button disabled. It reads the stored EditText rather than s, so the watcher only
			// works as intended on that same field.
			deleteButton.setEnabled(false);
		} else {
			// Jika tidak, tombol enabled.
			Button deleteButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			deleteButton.setEnabled(true);
		}
	}
}
