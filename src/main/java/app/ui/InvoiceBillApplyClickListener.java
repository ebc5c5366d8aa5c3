package app.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.myapp3.InvoiceFormFragment;
import app.myapp3.InvoiceUpdateFragment;

/**
 * Hands the bill recipient to the invoice form that opened the dialog, then closes it. The first
 * entry of R.array.invoice_select_user takes the registered user picked in the list; the other
 * takes the typed name and email, and the name must not be empty.
 */
public class InvoiceBillApplyClickListener implements View.OnClickListener {
    public final InvoiceBillDialog owner;

    public InvoiceBillApplyClickListener(InvoiceBillDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String name;
        String email;
        String userId;
        if (owner.views.userSpinner.getSelectedItemPosition() == 0) {
            name = owner.manualName;
            email = null;
            userId = owner.selectedUserId;
        } else {
            name = owner.views.manualUserInput.getText().toString();
            email = owner.views.emailInput.getText().toString();
            userId = null;
            if (name.isEmpty()) {
                owner.views.manualUserLayout.setError(owner.getString(R.string.invoice_bill_manual_user_empty));
                return;
            }
        }

        if (owner.callerFragment instanceof InvoiceFormFragment) {
            ((InvoiceFormFragment) owner.callerFragment).bindUser(name, email, userId);
        } else if (owner.callerFragment instanceof InvoiceUpdateFragment) {
            ((InvoiceUpdateFragment) owner.callerFragment).updateBill(name, email, userId);
        }
        owner.dismiss();
    }
}
