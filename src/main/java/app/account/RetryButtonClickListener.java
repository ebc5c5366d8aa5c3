/*
 * Retry button on WithdrawalFragment: it reruns the static bank-account validation for that
 * fragment and then hides bankInfoLabel.
 */
package app.account;

import android.view.View;

public class RetryButtonClickListener implements View.OnClickListener {

    public final WithdrawalFragment fragment;

    public RetryButtonClickListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WithdrawalFragment.validateBankAccount(fragment);
        fragment.views.bankInfoLabel.setVisibility(View.GONE);
    }
}
