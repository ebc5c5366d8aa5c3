/*
 * Replaces the payment confirmation dialog with a confirm-invoice dialog, copying the host's
 * invoice, payment method and invoice id into the new dialog's session, invoiceType and balance
 * fields.
 */
package app.ui;

import android.view.View;

public class ConfirmInvoiceClickListener implements View.OnClickListener {
    public final PaymentConfirmDialog host;

    public ConfirmInvoiceClickListener(PaymentConfirmDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.getActivity() != null) {
            final ConfirmInvoiceDialog dialogFragment = new ConfirmInvoiceDialog();
            dialogFragment.session = host.invoice;
            dialogFragment.invoiceType = host.paymentMethod;
            dialogFragment.balance = host.invoiceId;
            dialogFragment.show(host.getActivity().getSupportFragmentManager(), "confirm_invoice_dialog");
        }
        // The host is dismissed even when it has no activity and no new dialog was shown.
        host.dismiss();
    }
}
