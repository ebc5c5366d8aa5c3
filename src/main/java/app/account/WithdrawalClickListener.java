/*
 * Opens the withdrawal screen and finishes the current activity, so pressing back from withdrawal
 * does not return here.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.account.AccountWithdrawalActivity;

public class WithdrawalClickListener implements View.OnClickListener {
    public final WithdrawalVerificationFragment fragment;

    public WithdrawalClickListener(WithdrawalVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), AccountWithdrawalActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
