package app.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

/**
 * Closes the invoice menu and opens the duplicate dialog for owner.invoiceId, with the invoice list
 * fragment as the one that sends the request.
 */
public class DuplicateInvoiceClickListener implements View.OnClickListener {

    public final InvoiceMenuSheet owner;

    public DuplicateInvoiceClickListener(InvoiceMenuSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();

        DuplicateInvoiceDialogFragment dialog = new DuplicateInvoiceDialogFragment();
        dialog.noteHtml = owner.context.getString(R.string.invoice_duplicate_note_html, owner.invoiceNumber);
        dialog.invoiceType = owner.invoiceId;
        dialog.invoiceFragment = owner.invoiceRepo;
        dialog.show(owner.invoiceRepo.getActivity().getSupportFragmentManager(), "duplicate_invoice_dialog");
    }
}
