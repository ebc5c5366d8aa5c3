/*
 * Apply handler for the invoice filter sheet. It checks the start and end date pair, copies the
 * sheet's chosen filters into the invoice model, then reloads invoices and closes the sheet.
 */
package app.ui;

import android.view.View;


import com.welvevex.buataplikasiandroid.R;

public class FilterClickListener implements View.OnClickListener {
    
    public final InvoiceFilterBottomSheet owner;
    
    public FilterClickListener(InvoiceFilterBottomSheet owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // Both dates empty applies the filters with no date range, start without end shows an
        // error, and both filled applies the range. An end date with no start date matches no
        // branch, so nothing is copied.
        if (owner.views.startDateInput.length() == 0 && owner.views.endDateInput.length() == 0) {
            owner.invoiceModel.startDate = owner.views.startDateInput.getText().toString();
            owner.invoiceModel.endDate = owner.views.endDateInput.getText().toString();
            owner.invoiceModel.orderStatus = owner.statusFilter;
            owner.invoiceModel.filterMonth = owner.statusIndex;
            owner.invoiceModel.paymentType = owner.paymentFilter;
            owner.invoiceModel.filterYear = owner.paymentIndex;
            owner.filtersChanged = true;
        } else if (owner.views.startDateInput.length() != 0 && owner.views.endDateInput.length() == 0) {
            if (owner.views.endDateInput.length() == 0) {
                // The empty-field message template is filled with the end-date label.
                String message = owner.getString(R.string.form_error_empty);
                final String prop = owner.getString(R.string.dialog_invoice_filter_end_date);
                android.widget.Toast.makeText(owner.context, String.format(message, prop), android.widget.Toast.LENGTH_SHORT).show();
            }
        } else if (owner.views.startDateInput.length() != 0 && owner.views.endDateInput.length() != 0) {
            owner.invoiceModel.startDate = owner.views.startDateInput.getText().toString();
            owner.invoiceModel.endDate = owner.views.endDateInput.getText().toString();
            owner.invoiceModel.orderStatus = owner.statusFilter;
            owner.invoiceModel.filterMonth = owner.statusIndex;
            owner.invoiceModel.paymentType = owner.paymentFilter;
            owner.invoiceModel.filterYear = owner.paymentIndex;
            owner.filtersChanged = true;
        }
        
        // This reads the owner's flag, not a local. If it is already true from an earlier apply,
        // the reload and dismiss happen even when this click copied nothing.
        if (owner.filtersChanged) {
            owner.invoiceModel.loadInvoices();
            owner.dismiss();
        }
    }
}
