/*
 * Click handler whose only action is to dismiss the ConfirmInvoiceDialog it was built with,
 * leaving the invoice unchanged.
 */
package app.ui;

import android.view.View;

public class ConfirmInvoiceCancelListener implements View.OnClickListener {
    public final ConfirmInvoiceDialog fragment;

    public ConfirmInvoiceCancelListener(ConfirmInvoiceDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
