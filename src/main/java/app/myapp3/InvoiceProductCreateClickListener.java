/*
 * Opens the product creation screen for the invoice being edited. It passes the fragment's
 * invoiceId as the selected unique id extra and starts the screen for a result with request code
 * 694. The outcome reaches the fragment's onActivityResult under that code.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoiceProductCreateActivity;

public class InvoiceProductCreateClickListener implements View.OnClickListener {
    public final InvoiceUpdateFragment fragment;

    public InvoiceProductCreateClickListener(InvoiceUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MyAppInvoiceProductCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", fragment.invoiceId);
        fragment.startActivityForResult(intent, 694);
    }
}
