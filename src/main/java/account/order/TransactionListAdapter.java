/*
 * Shows a RecyclerView of transaction summary rows, one per Order. Each row gets a category label,
 * a count and an icon that is visible or invisible depending on the order's iconFlag. Rows are
 * inflated from a single layout in onCreateViewHolder and filled in onBindViewHolder, which maps
 * the numeric category to a string resource. Tapping a row hands the adapter and that order to
 * RevenueDetailClickListener.
 */
package account.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.Order;

public class TransactionListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<Order> items;
    public final String title;

    /**
     * Caches the three child views once per created row, so binding does no view lookups.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView countView;
        public final TextView titleView;

        public TransactionViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.name_category);
            this.countView = (TextView) view.findViewById(R.id.count_category);
            this.iconView = (ImageView) view.findViewById(R.id.category_icon);
        }
    }

    public TransactionListAdapter(Context context, ArrayList<Order> arrayList, String str) {
        this.context = context;
        this.items = arrayList;
        this.title = str;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates TransactionViewHolder
        // instances.
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) viewHolder;
        Order order = this.items.get(i);
        // Categories 0 through 7 and -2 each pick a label. Any other value leaves the title
        // unchanged, so a recycled row would keep the previous order's label.
        int category = order.category;
        if (category == 0) {
            transactionViewHolder.titleView.setText(this.context.getString(R.string.list_transaction_success_product));
        } else if (category == 1) {
            transactionViewHolder.titleView.setText(this.context.getString(R.string.list_transaction_success_service));
        } else if (category == 2) {
            transactionViewHolder.titleView.setText(this.context.getString(R.string.list_transaction_success_courrier));
        } else if (category == 3) {
            transactionViewHolder.titleView.setText(this.context.getString(R.string.list_transaction_success_product_courrier));
        } else if (category == 4) {
            transactionViewHolder.titleView.setText(this.context.getString(R.string.list_transaction_success_topup));
        } else if (category == 5) {
            transactionViewHolder.titleView.setText(this.context.getString(R.string.list_transaction_success_withdraw));
        } else if (category == 6) {
            transactionViewHolder.titleView.setText(this.context.getString(R.string.list_transaction_success_digital));
        } else if (category == 7) {
            transactionViewHolder.titleView.setText(this.context.getString(R.string.list_transaction_success_ppob));
        } else if (category == -2) {
            transactionViewHolder.titleView.setText(this.context.getString(R.string.list_transaction_success_call_service));
        }
        // Only iconFlag 1 shows the icon. Every other value uses INVISIBLE, which keeps the icon's
        // space so the row layout does not shift.
        if (order.iconFlag == 1) {
            transactionViewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
            transactionViewHolder.iconView.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on every bind, so the row always opens the order it currently
        // displays.
        transactionViewHolder.itemView.setOnClickListener(new RevenueDetailClickListener(this, order));
        // The count is converted to text first. For example, a count of 12 is shown as "12".
        transactionViewHolder.countView.setText(String.valueOf(order.count));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_transaction_success, viewGroup, false);
        return new TransactionViewHolder(view);
    }
}
