/*
 * Opens an InvoiceMenuSheet for one invoice row when its menu icon is tapped. It copies into the
 * sheet the invoice plus the adapter's date range, keyword, status code and helper fragment, using
 * the sheet's own field names.
 */
package app.myapp.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.model.InvoiceSummary;
import app.ui.InvoiceMenuSheet;

import com.welvevex.buataplikasiandroid.R;

public class InvoiceMenuClickListener implements View.OnClickListener {

    public final InvoiceListAdapter adapter;
    public final InvoiceSummary invoice;

    public InvoiceMenuClickListener(InvoiceListAdapter adapter, InvoiceSummary invoice) {
        this.adapter = adapter;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View view) {
        InvoiceMenuSheet invoiceMenuSheet = new InvoiceMenuSheet();
        invoiceMenuSheet.invoice = invoice;
        invoiceMenuSheet.invoiceId = adapter.dateRange;
        invoiceMenuSheet.invoiceNumber = adapter.keyword;
        invoiceMenuSheet.invoiceKind = adapter.statusCode;
        invoiceMenuSheet.invoiceRepo = adapter.helper;
        // The adapter's context must be an AppCompatActivity, because the cast supplies the
        // fragment manager that shows the sheet under the tag invoice_menu_dialog.
        invoiceMenuSheet.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "invoice_menu_dialog");
        invoiceMenuSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        invoiceMenuSheet.setCancelable(true);
    }

}
