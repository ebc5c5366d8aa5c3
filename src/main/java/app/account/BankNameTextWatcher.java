/*
 * After each edit, hides the bank warning in the withdraw fragment when the bank name reads "bca"
 * in any letter case, and shows it for any other text, empty included.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class BankNameTextWatcher implements TextWatcher {

    public final SalesWithdrawFragment fragment;

    public BankNameTextWatcher(SalesWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The check reads views.bankName and ignores the Editable passed in, so the result follows
        // that field whichever input this watcher is attached to.
        if(fragment.views.bankName.getText().toString().toLowerCase().equals("bca"))
            fragment.views.bankWarning.setVisibility(View.GONE);
        else
            fragment.views.bankWarning.setVisibility(View.VISIBLE);
    }
}
