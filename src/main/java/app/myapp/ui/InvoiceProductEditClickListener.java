/*
 * Opens MyAppInvoiceProductUpdateActivity for one invoice line, starting it from the adapter's
 * invoice fragment with the product's uniqueId as an extra and request code 695. The result
 * therefore comes back to that fragment's onActivityResult.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoiceProductUpdateActivity;

import app.model.InvoiceSummary;

import java.util.Objects;

public class InvoiceProductEditClickListener implements View.OnClickListener {

    public final InvoiceProductAdapter adapter;
    public final InvoiceSummary product;

    public InvoiceProductEditClickListener(InvoiceProductAdapter adapter, InvoiceSummary product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = adapter.invoiceFragment;
        String uniqueId = product.uniqueId;

        // Throws NullPointerException here, before any Intent is built, if the adapter was made
        // without a fragment.
        Objects.requireNonNull(fragment);

        Intent intent = new Intent(fragment.getActivity(), MyAppInvoiceProductUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", uniqueId);
        fragment.startActivityForResult(intent, 695);
    }
}
