/*
 * Reacts to the withdrawal-type spinner by position. Position 0 requests the bank account details.
 * Position 1 opens the sales withdrawal screen for a result. Position 2 opens the
 * withdrawal-to-primary screen with the selected amount. For positions 1 and 2 the automatic and
 * bank input layouts are hidden and the form is reset after launch. Any other position, or no
 * selection, does nothing.
 */
package app.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.act.account.AccountSalesWithdrawAct;
import com.welvevex.buataplikasiandroid.act.account.AccountWithdrawalToPrimaryActivity;

public class WithdrawTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final WithdrawalFragment fragment;

    public WithdrawTypeSelectedListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            WithdrawalFragment.requestBankAccount(fragment);
        } else if (position == 1) {
            // The inline bank layouts are hidden because this choice continues on another screen.
            fragment.views.automaticLayout.setVisibility(View.GONE);
            fragment.views.bankInputLayout.setVisibility(View.GONE);
            Intent intent = new Intent(fragment.getContext(), AccountSalesWithdrawAct.class);
            // The result returns with request code 210, which the fragment's onActivityResult must
            // match.
            fragment.startActivityForResult(intent, 210);
            // The form is reset after the launch call, so the fragment is already cleared when the
            // user comes back.
            WithdrawalFragment.resetForm(fragment);
        } else if (position == 2) {
            fragment.views.automaticLayout.setVisibility(View.GONE);
            fragment.views.bankInputLayout.setVisibility(View.GONE);
            Intent intent = new Intent(fragment.getContext(), AccountWithdrawalToPrimaryActivity.class);
            // This extra key is the one WithdrawalToPrimaryFragment reads into selectedAmount. The
            // value sent is selectedType converted to text.
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_amount", String.valueOf(fragment.selectedType));
            // This screen is started without a result, unlike position 1.
            fragment.startActivity(intent);
            WithdrawalFragment.resetForm(fragment);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
