package app.ui;

import android.view.View;

public class ApplyClickListener implements View.OnClickListener {
    public final DuplicateInvoiceDialogFragment owner;

    public ApplyClickListener(DuplicateInvoiceDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * This button always submits with both flags false.
     */
    @Override
    public void onClick(View v) {
        owner.submit(false,false);
    }
}
