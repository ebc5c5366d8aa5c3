/*
 * Click handler that opens the withdrawal screen from the withdrawal-status fragment and closes
 * the current activity.
 */
package account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.account.AccountWithdrawalActivity;
import app.account.AccountWithdrawalStatusFragment;

public class AccountWithdrawalClickListener implements View.OnClickListener {
    public final AccountWithdrawalStatusFragment fragment;

    public AccountWithdrawalClickListener(AccountWithdrawalStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), AccountWithdrawalActivity.class);
        fragment.startActivity(intent);
        // Finishing after startActivity takes the status screen off the back stack; getActivity()
        // must be non-null here.
        fragment.getActivity().finish();
    }
}
