/*
 * Opens a bottom-sheet-styled delete confirmation for one saved bank account when its delete icon
 * is tapped, with the withdrawal fragment set as the dialog's listener.
 */
package app.payment;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.account.WithdrawalFragment;
import app.model.BankAccount;
import app.ui.WithdrawalDeleteDialog;

public class DeleteBankClickListener implements View.OnClickListener {

    public final BankAdapter adapter;
    public final BankAccount bank;

    public DeleteBankClickListener(BankAdapter adapter, BankAccount bank) {
        this.adapter = adapter;
        this.bank = bank;
    }

    @Override
    public void onClick(View view) {

        WithdrawalDeleteDialog deleteDialog = new WithdrawalDeleteDialog();

        String title = bank.uniqueId;
        WithdrawalFragment callback = adapter.fragment;
        // The dialog gets the account's uniqueId as its title, plus the adapter's withdrawal
        // fragment.
        deleteDialog.title = title;
        deleteDialog.dialogListener = callback;

        // The cast requires the adapter's context to be an AppCompatActivity, or a
        // ClassCastException is thrown; the tag "delete_bank_dialog" names the dialog in that
        // activity's fragment manager.
        deleteDialog.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "delete_bank_dialog");
        deleteDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        deleteDialog.setCancelable(true);
    }
}
