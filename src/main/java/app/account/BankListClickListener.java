/*
 * Opens the bank picker dialog over the withdrawal fragment, handing it the fragment's bank list
 * and the fragment itself as the receiver of the chosen bank.
 */
package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import app.ui.BankListDialog;

public class BankListClickListener implements View.OnClickListener {
    public final WithdrawalFragment fragment;

    public BankListClickListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BankListDialog dialog = new BankListDialog();
        dialog.banks = fragment.bankList;
        dialog.bankSelector = fragment;
        // Shown through the activity's fragment manager, so getActivity() must be non-null when
        // the click arrives.
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "bank_list_dialog");
        dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        dialog.setCancelable(true);
    }
}
