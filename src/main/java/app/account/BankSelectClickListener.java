/*
 * Clears the bank account number input and hides its layout, then opens the same bank picker
 * dialog as the bank-list click, so a newly chosen bank starts with an empty account number.
 */
package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import app.ui.BankListDialog;

public class BankSelectClickListener implements View.OnClickListener {
    public final WithdrawalFragment fragment;

    public BankSelectClickListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Resetting happens before the dialog opens, so the typed number is discarded even if the
        // dialog is then cancelled.
        fragment.views.bankInputLayout.setVisibility(View.GONE);
        fragment.views.bankInputNumber.setText(null);

        BankListDialog dialog = new BankListDialog();
        dialog.banks = fragment.bankList;
        dialog.bankSelector = fragment;
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "bank_list_dialog");
        dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        dialog.setCancelable(true);
    }
}
