/*
 * Shows invoice line items in the list_my_app_invoice_preview layout, one row each with name,
 * quantity and a line total prefixed with Rp. onCreateViewHolder creates each row and
 * onBindViewHolder fills it from the item at that position; rows get no click handling.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.InvoiceSummary;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class InvoicePreviewAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<InvoiceSummary> items;

    public InvoicePreviewAdapter(Context context, ArrayList<InvoiceSummary> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return null != items ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates InvoicePreviewHolder rows.
        InvoicePreviewHolder invoicePreviewHolder = (InvoicePreviewHolder) holder;
        InvoiceSummary item = items.get(position);

        invoicePreviewHolder.name.setText(item.title);
        invoicePreviewHolder.quantity.setText(String.valueOf(item.quantity));

        // The line total is quantity times unit price, computed per bind rather than read from the
        // item. For example, 3 at 12500 gives 37500, shown as Rp 37,500 in an English locale.
        long total = item.quantity * item.price;
        invoicePreviewHolder.total.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(total)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoicePreviewHolder(LayoutInflater.from(context).inflate(R.layout.list_my_app_invoice_preview, parent, false));
    }

    public static class InvoicePreviewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView quantity;
        public final TextView total;

        public InvoicePreviewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.invoice_name);
            quantity = itemView.findViewById(R.id.invoice_quantity);
            total = itemView.findViewById(R.id.invoice_total);
        }

    }

}
