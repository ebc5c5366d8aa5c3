/*
 * Applies a bank picked in the bank list dialog to the withdrawal fragment. It copies the item's
 * code, description and image into the fragment's selection fields, updates the visible bank views
 * and the submit button, and then closes the dialog.
 */
package app.payment;

import android.view.View;

import app.account.WithdrawalFragment;
import app.model.BankItem;

public class BankItemClickListener implements View.OnClickListener {

    public final BankListAdapter listHolder;
    public final BankItem bank;

    public BankItemClickListener(BankListAdapter listHolder, BankItem bank) {
        this.listHolder = listHolder;
        this.bank = bank;
    }

    @Override
    public void onClick(View view) {

        WithdrawalFragment fragment = listHolder.fragment;
        String code = bank.bankCode;
        String description = bank.bankDescription;
        String image = bank.image;

        fragment.selectedBankId = code;
        fragment.selectedBankCode = description;
        fragment.selectedBankAccount = image;
        fragment.views.changeButton.setVisibility(View.VISIBLE);
        fragment.views.bankName.setText(fragment.selectedBankCode);

        // The icon is shown only when the picked item has an image, since this field was just
        // assigned from bank.image.
        if(fragment.selectedBankAccount!=null) {
            fragment.views.bankIcon.setVisibility(View.VISIBLE);
        }else{
            fragment.views.bankIcon.setVisibility(View.GONE);
        }


        if(fragment.selectedBankId!=null) {
            fragment.views.bankInputLayout.setVisibility(View.VISIBLE);
        }else{
            fragment.views.bankInputLayout.setVisibility(View.GONE);
        }
        // Called only after every selection field has been set, so the submit button state
        // reflects the new bank.
        fragment.updateSubmitButton();


        listHolder.callback.dismiss();
    }
}
