/*
 * Reacts to edits in a WithdrawalVerificationFragment text field by hiding that fragment's
 * validateInfoText; only the after-change callback acts, the other two are empty.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Editing the code hides the message OtpVerifyErrorListener showed for the previous code.
 */
public class WithdrawalOtpTextWatcher implements TextWatcher {
    /**
     * The fragment's views must already be set when the first edit arrives, or afterTextChanged
     * throws.
     */
    public final WithdrawalVerificationFragment fragment;

    public WithdrawalOtpTextWatcher(WithdrawalVerificationFragment fragment) {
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
        // GONE also removes the message's space from the layout, and this runs for every edit,
        // including deletions that leave the field empty.
        fragment.views.validateInfoText.setVisibility(View.GONE);
    }
}
