package app.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done action on the bank account number checks the account with the server.
 */
public class BankNumberEditorActionListener implements TextView.OnEditorActionListener {
    public final WithdrawalFragment fragment;

    public BankNumberEditorActionListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            WithdrawalFragment.validateBankAccount(fragment);
            return true;
        }
        return false;
    }
}
