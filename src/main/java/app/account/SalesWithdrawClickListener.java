/*
 * Opens AccountSalesWithdrawAct from SalesBalanceFragment with request code 210, so the result is
 * delivered to that fragment's onActivityResult.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.account.AccountSalesWithdrawAct;

public class SalesWithdrawClickListener implements View.OnClickListener
{
    public final SalesBalanceFragment salesFragment;
    public SalesWithdrawClickListener(SalesBalanceFragment fragment)
    {
        this.salesFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Open Sales Withdraw Activity
        Intent in = new Intent(salesFragment.getContext(), AccountSalesWithdrawAct.class);
        salesFragment.startActivityForResult(in, 210);
    }
}
