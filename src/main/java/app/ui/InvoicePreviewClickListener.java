/*
 * Closes the invoice menu sheet and opens the invoice preview screen, passing the selected
 * invoice's unique id and the sheet's invoiceKind as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoicePreviewActivity;

public class InvoicePreviewClickListener implements View.OnClickListener {

    public final InvoiceMenuSheet owner;

    public InvoicePreviewClickListener(InvoiceMenuSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();

        Intent intent = new Intent(owner.context, MyAppInvoicePreviewActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", owner.invoice.uniqueId);
        intent.putExtra(
                "com.welvevex.buataplikasiandroid.selected_balance_flag",
                owner.invoiceKind);
        // The launch goes through invoiceRepo, so that object receives the result under request
        // code 693.
        owner.invoiceRepo.startActivityForResult(intent, 693);
    }

}
