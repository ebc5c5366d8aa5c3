/*
 * Click handler that closes the duplicate-invoice dialog it was built with. It does not read the
 * clicked view and changes no other state.
 */
package app.ui;

import android.view.View;

public class ApplyClickListener implements View.OnClickListener {
    public final DuplicateInvoiceDialogFragment owner;

    public ApplyClickListener(DuplicateInvoiceDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * This button always closes the dialog.
     */
    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
