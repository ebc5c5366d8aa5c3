/*
 * Shows payment-type choices for an invoice filter sheet as a single-select list. labels and
 * values are parallel lists: labels are displayed, and the value at the same index becomes the
 * sheet's filter when a row is tapped. The selected index lives in the sheet's paymentIndex. Each
 * bind copies that index into selectedPosition and styles the row to match, and
 * PaymentTypeClickListener changes it and rebinds all rows.
 */
package app.myapp.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.ui.InvoiceFilterBottomSheet;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class PaymentTypeAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<String> labels;
    public final ArrayList<String> values;
    public final InvoiceFilterBottomSheet form;

    /**
     * -1 matches no row, so nothing is highlighted until a bind copies the sheet's index.
     */
    public int selectedPosition = -1;

    public PaymentTypeAdapter(Context context, ArrayList<String> labels, ArrayList<String> values, InvoiceFilterBottomSheet form) {
        this.context = context;
        this.labels = labels;
        this.values = values;
        this.form = form;
    }

    @Override
    public int getItemCount() {
        // Counted from labels, so values needs an entry at every label index for a tap to succeed.
        return labels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentTypeHolder paymentTypeHolder = (PaymentTypeHolder) holder;
        paymentTypeHolder.label.setText(labels.get(position));
        // Re-read from the sheet on every bind, so the sheet's index, not this field, decides
        // which row is highlighted.
        selectedPosition = form.paymentIndex;

        paymentTypeHolder.itemView.setOnClickListener(new PaymentTypeClickListener(this, position));

        // Both branches set the background, colour and typeface, so a recycled row never keeps
        // another row's selected look.
        if (selectedPosition == position) {
            paymentTypeHolder.layout.setBackgroundResource(R.drawable.background_selected);
            paymentTypeHolder.label.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            paymentTypeHolder.label.setTypeface(null, Typeface.BOLD);
        } else {
            paymentTypeHolder.layout.setBackgroundResource(R.drawable.background_unselected);
            paymentTypeHolder.label.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            paymentTypeHolder.label.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentTypeHolder(LayoutInflater.from(context).inflate(R.layout.list_payment_type, parent, false));
    }

    public static class PaymentTypeHolder extends RecyclerView.ViewHolder {

        public final LinearLayout layout;
        public final TextView label;

        public PaymentTypeHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.payment_type_layout);
            label = itemView.findViewById(R.id.payment_type);
        }

    }

}
