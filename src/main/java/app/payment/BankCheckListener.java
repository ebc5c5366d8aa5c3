/*
 * Records a radio tap in the bank-account list by storing the row index as the adapter's
 * selection, then, on a check, shows the fragment's automatic layout and rebinds the whole list so
 * that only that row stays checked.
 */
package app.payment;

import android.view.View;
import android.widget.CompoundButton;

import app.account.WithdrawalFragment;

public class BankCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final BankAdapter adapter;
    public final int position;

    public BankCheckListener(BankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean set) {
        adapter.selectedPosition = position;
        WithdrawalFragment fragment = adapter.fragment;
        if (set) {
            fragment.views.automaticLayout.setVisibility(View.VISIBLE);
            fragment.bankAdapter.notifyDataSetChanged();
        }
    }
}
