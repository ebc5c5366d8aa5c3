package app.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed bank account number has to be checked again, so the submit button is disabled until
 * BankValidateListener accepts the new number.
 */
public class BankNumberTextWatcher implements TextWatcher {
    public final WithdrawalFragment fragment;

    public BankNumberTextWatcher(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.submitDisabled = true;
        fragment.updateSubmitButton();
    }
}
