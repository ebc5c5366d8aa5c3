/*
 * Click handler that dismisses the duplicate invoice dialog fragment it was created for.
 */
package app.ui;

import android.view.View;

public class SheetDismissClickListener implements View.OnClickListener {
    public final DuplicateInvoiceDialogFragment owner;

    public SheetDismissClickListener(DuplicateInvoiceDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
