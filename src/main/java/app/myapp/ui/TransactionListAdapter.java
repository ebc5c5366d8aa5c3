/*
 * Shows Order entries as rows with the creation date, order number, amount with currency and
 * driver username. Each row has a button that opens OrderSellDetailActivity for that order's
 * unique id. Rows use the layout given by layoutId, and the count comes from this class's own
 * list. Negative totals get the credit color, and zero or positive totals get the debit color.
 */
package app.myapp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.Order;

public class TransactionListAdapter extends ArrayAdapter<Order> {

    public Context context;
    public ArrayList<Order> items;
    public int layoutId;

    public static class TransactionViewHolder {
        public final TextView amount;
        public final TextView creationDate;
        public final Button detailButton;
        public final TextView note;
        public final TextView username;

        public TransactionViewHolder(View itemView) {
            this.creationDate = itemView.findViewById(R.id.creation_date);
            this.note = itemView.findViewById(R.id.note);
            this.amount = itemView.findViewById(R.id.amount);
            this.username = itemView.findViewById(R.id.username);
            this.detailButton = itemView.findViewById(R.id.view_detail);
        }
    }

    public TransactionListAdapter(Context context, int layoutId, ArrayList<Order> items) {
        // ArrayAdapter is given no items here, so the overridden getCount and the items list drive
        // the rows.
        super(context, layoutId);
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is declared final so the detail button's listener can capture the order for
        // this row.
        final Order item = this.items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.layoutId, parent, false);
        }
        // A holder is built and tagged on every call, for both fresh and recycled rows.
        TransactionViewHolder holder = new TransactionViewHolder(convertView);
        convertView.setTag(holder);
        holder.creationDate.setText(item.creationDate);
        // The note view shows the order number.
        holder.note.setText(item.orderNo);
        // The currency comes first, followed by a space and the total, grouped by the device
        // locale. For example, "Rp" and 150000 give "Rp 150,000" in an English locale and "Rp
        // 150.000" in an Indonesian one.
        holder.amount.setText(String.format(Locale.getDefault(), "%s %s", new Object[]{item.currency,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(item.totalPrice)}));
        // Only a strictly negative total uses the credit color, so zero falls into the debit
        // branch.
        if (item.totalPrice < 0) {
            holder.amount.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),
                    R.color.my_app_driver_report_detail_credit));
        } else {
            holder.amount.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),
                    R.color.my_app_driver_report_detail_debit));
        }
        holder.username.setText(item.driverUsername);
        // A new listener is attached on each call, so a recycled row opens the order it now shows.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransactionListAdapter.this.getContext(),
                        OrderSellDetailActivity.class);
                // The order's unique id is what the detail screen receives under this extra key.
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", item.uniqueId);
                TransactionListAdapter.this.context.startActivity(intent);
            }
        });
        return convertView;
    }
}
