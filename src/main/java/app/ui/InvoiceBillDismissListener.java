/*
 * Click handler that only dismisses the owning invoice bill dialog.
 */
package app.ui;

import android.view.View;

public class InvoiceBillDismissListener implements View.OnClickListener {

    public final InvoiceBillDialog owner;

    public InvoiceBillDismissListener(InvoiceBillDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
