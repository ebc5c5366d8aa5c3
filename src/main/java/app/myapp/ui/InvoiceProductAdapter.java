/*
 * Lists the line items of an invoice, showing each InvoiceSummary's title and its line total,
 * price times quantity. The total is formatted with the default locale's grouping and given an
 * "Rp" prefix. Each row's edit and delete icons get listeners holding this adapter and the row's
 * product, and through the adapter they reach the context and the InvoiceUpdateFragment. The mode
 * given at construction decides whether those icons are usable.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.InvoiceSummary;
import app.myapp3.InvoiceUpdateFragment;

public class InvoiceProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class InvoiceProductViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView total;
        public final ImageView edit;
        public final ImageView delete;

        public InvoiceProductViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.product_title);
            total = (TextView) view.findViewById(R.id.product_total);
            edit = (ImageView) view.findViewById(R.id.product_edit);
            delete = (ImageView) view.findViewById(R.id.product_delete);
        }
    }

    /**
     * Mode 0 enables the edit and delete icons on every row; any other value disables them.
     */
    public final int mode;

    public final Context context;

    /**
     * Held by reference and may be null, which getItemCount treats as empty.
     */
    public final ArrayList<InvoiceSummary> products;
    public final InvoiceUpdateFragment invoiceFragment;

    public InvoiceProductAdapter(Context context, ArrayList<InvoiceSummary> products, InvoiceUpdateFragment invoiceFragment, int mode) {
        this.context = context;
        this.products = products;
        this.invoiceFragment = invoiceFragment;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {

        // A null list means zero rows, so onBindViewHolder is never reached with it.
        if (products != null)
            return products.size();
        else
            return 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceProductViewHolder itemHolder = (InvoiceProductViewHolder) holder;

        InvoiceSummary product = products.get(position);
        itemHolder.title.setText(product.title);

        // Line total example: price 15000 and quantity 3 give 45000, which shows as "Rp 45,000"
        // when the default locale is English.
        long totalPrice = product.price * product.quantity;
        String totalString = NumberFormat.getNumberInstance(Locale.getDefault()).format(totalPrice);
        itemHolder.total.setText(String.format(Locale.getDefault(), "Rp %s", totalString));
        // Listeners are attached on every bind so a recycled holder acts on its current product.
        itemHolder.delete.setOnClickListener(new InvoiceProductDeleteClickListener(this, product));
        itemHolder.edit.setOnClickListener(new InvoiceProductEditClickListener(this, product));

        // Enabled state is set on every bind because holders are recycled. A disabled view does
        // not deliver clicks, so outside mode 0 the listeners attached above never fire.
        itemHolder.delete.setEnabled(mode == 0);
        itemHolder.edit.setEnabled(mode == 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.list_my_app_invoice_product, viewGroup, false);
        return new InvoiceProductViewHolder(itemView);
    }
}
