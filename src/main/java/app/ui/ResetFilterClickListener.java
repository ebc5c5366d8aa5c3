/*
 * Click handler that clears every filter of InvoiceFilterBottomSheet, both its selection state and
 * invoiceModel's fields, then redraws both option lists.
 */
package app.ui;

import android.view.View;

public class ResetFilterClickListener implements View.OnClickListener {
    public final InvoiceFilterBottomSheet owner;

    public ResetFilterClickListener(InvoiceFilterBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.statusFilter = "";
        // The indices go to -1 and the strings to empty, which leaves the status and payment lists
        // with no selected row.
        owner.statusIndex = -1;
        owner.paymentFilter = "";
        owner.paymentIndex = -1;
        owner.views.startDateInput.getText().clear();
        owner.views.endDateInput.getText().clear();

        owner.invoiceModel.orderStatus = "";
        // Month and year go to -1 while the string filters go to empty.
        owner.invoiceModel.filterMonth = -1;
        owner.invoiceModel.paymentType = "";
        owner.invoiceModel.filterYear = -1;
        owner.invoiceModel.startDate = "";
        owner.invoiceModel.endDate = "";
        // Both adapters are refreshed so the rows drop their selected state.
        owner.statusAdapter.notifyDataSetChanged();
        owner.paymentAdapter.notifyDataSetChanged();
    }
}
