/*
 * On click, closes the InvoiceMenuSheet and opens MyAppInvoiceUpdateActivity, passing the selected
 * invoice's unique id, the sheet's invoiceId and the order status as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoiceUpdateActivity;

public class InvoiceUpdateClickListener implements View.OnClickListener {

    public final InvoiceMenuSheet fragment;

    public InvoiceUpdateClickListener(InvoiceMenuSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fields below are still read from the dismissed sheet object, and the launch goes
        // through invoiceRepo under request code 692 rather than through the sheet.
        fragment.dismiss();

        Intent intent = new Intent(fragment.context, MyAppInvoiceUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", fragment.invoice.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.invoiceId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_status", fragment.invoice.orderStatus);
        fragment.invoiceRepo.startActivityForResult(intent, 692);
    }
}
