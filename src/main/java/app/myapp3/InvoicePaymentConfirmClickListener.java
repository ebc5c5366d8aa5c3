/*
 * Opens the payment confirmation sheet for the invoice shown in InvoicePreviewFragment. On click
 * it builds a PaymentConfirmDialog and copies in the fragment's balance flag and a back reference
 * to the fragment. It enables balance payment only when the invoice has a customer username, then
 * shows the dialog through the activity's support fragment manager.
 */
package app.myapp3;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.PaymentConfirmDialog;

public class InvoicePaymentConfirmClickListener implements View.OnClickListener {
    public final InvoicePreviewFragment fragment;

    public InvoicePaymentConfirmClickListener(InvoicePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no attached activity there is no fragment manager to show the dialog with, so the
        // click does nothing.
        if (fragment.getActivity() != null) {
            final PaymentConfirmDialog confirmDialog = new PaymentConfirmDialog();
            if (fragment.invoice.customerUsername != null) {
                confirmDialog.balanceEnabled = true;
            }
            confirmDialog.paymentMode = fragment.balanceFlag;
            confirmDialog.invoice = fragment;
            confirmDialog.invoiceId = fragment.invoice.total;
            confirmDialog.show(fragment.getActivity().getSupportFragmentManager(), "confirm_payment_invoice_dialog");
            confirmDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            confirmDialog.setCancelable(true);
        }
    }
}
