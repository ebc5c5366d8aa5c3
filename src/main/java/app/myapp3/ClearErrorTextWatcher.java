/*
 * Watches a text field of MyAppDriverFormFragment. After each change it sets the owner's
 * iconPicked flag and hides the app name layout's error; the other two callbacks do nothing.
 */
package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;

public class ClearErrorTextWatcher implements TextWatcher {
	public final MyAppDriverFormFragment owner;
	
	public ClearErrorTextWatcher(MyAppDriverFormFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
	
	@Override
	public void onTextChanged(CharSequence charSequence, int start, int count, int after) {}
	
	@Override
	public void afterTextChanged(Editable editable) {
		this.owner.iconPicked = true;
		this.owner.views.appNameLayout.setErrorEnabled(false);
	}
}
