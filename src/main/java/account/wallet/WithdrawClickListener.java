/*
 * Opens the withdrawal screen from the bonus wallet fragment.
 */
package account.wallet;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.account.AccountWithdrawalActivity;

public class WithdrawClickListener implements View.OnClickListener {
    public final AccountWalletBonusFragment owner;
    public WithdrawClickListener(AccountWalletBonusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), AccountWithdrawalActivity.class);
        // The fragment's startActivityForResult routes the result back to this fragment with
        // request code 210.
        owner.startActivityForResult(intent, 210);
    }
}
