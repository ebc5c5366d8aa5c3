/*
 * Opens AccountWithdrawalProcessActivity with the unique id of the bank type at the adapter's
 * selected position and the selected amount as text. It then finishes the current activity, so
 * Back does not return to the selection screen.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.account.AccountWithdrawalProcessActivity;

public class WithdrawalProcessClickListener implements View.OnClickListener
{
    public final BalanceResponseListener holder;

    public WithdrawalProcessClickListener(BalanceResponseListener holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        Intent in = new Intent(holder.balanceFragment.getContext(), AccountWithdrawalProcessActivity.class);

        // Add Extra Data
        in.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", holder.balanceFragment.bankTypes.get(holder.balanceFragment.bankAdapter.selectedPosition).uniqueId);
        // The amount travels as its String.valueOf text rather than as a numeric extra.
        in.putExtra("com.welvevex.buataplikasiandroid.selected_amount", String.valueOf(holder.balanceFragment.selectedType));

        // Show Withdrawal Process Activity
        holder.balanceFragment.startActivity(in);
        holder.balanceFragment.getActivity().finish();
    }
}
