package app.myapp3;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Add-product button of a new invoice: products can only be added to a saved invoice, so this
 * asks the user to save the header first.
 */
public class ResetClickListener implements View.OnClickListener {
    public final InvoiceFormFragment fragment;

    public ResetClickListener(InvoiceFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(fragment.getContext(), R.string.fragment_invoice_save_before_product, Toast.LENGTH_SHORT).show();
    }
}
