/*
 * Shows a single-choice list of category labels in which the current choice lives on the
 * AccountSalesFragment, not in the adapter. Each bind compares the row with selection.lastPosition
 * to pick its style. Each row gets a CategoryClickListener that writes the matching entry of
 * values and the row index back onto the fragment, then triggers a rebind so exactly that row
 * turns bold.
 */
package account.order;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.account.AccountSalesFragment;
import app.ui.FilterOrderSheet;

public class CategoryOrderAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<String> labels;
    /**
     * Parallel to labels: index i holds the value stored as the category when the row showing
     * labels[i] is tapped, so it needs at least as many entries as labels.
     */
    public final ArrayList<String> values;
    /**
     * Shared selection state. Its lastPosition decides which row is highlighted, and its category
     * receives the tapped value.
     */
    public final AccountSalesFragment selection;
    public final FilterOrderSheet presenter;

    public CategoryOrderAdapter(Context context, ArrayList<String> labels, ArrayList<String> values, AccountSalesFragment selection, FilterOrderSheet presenter) {
        this.context = context;
        this.labels = labels;
        this.values = values;
        this.selection = selection;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // The row count follows labels only; values is read by index on click.
        return this.labels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryOrderViewHolder holder = (CategoryOrderViewHolder) viewHolder;
        holder.text.setText(this.labels.get(position));
        holder.itemView.setOnClickListener(new CategoryClickListener(this, position));

        // Example: with lastPosition 2, row 2 gets the selected background, primary colour and
        // bold text. If lastPosition matches no row, every row shows the unselected style.
        if (this.selection.lastPosition == position) {
            holder.layout.setBackgroundResource(R.drawable.background_selected);
            holder.text.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
            holder.text.setTypeface(null, Typeface.BOLD);
        } else {
            // Both branches set the background, colour and typeface because holders are recycled,
            // and any property left unset would keep the previous row's look.
            holder.layout.setBackgroundResource(R.drawable.background_unselected);
            holder.text.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorText));
            holder.text.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rowView;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        rowView = LayoutInflater.from(this.context).inflate(R.layout.list_category_order, viewGroup, false);
        return new CategoryOrderViewHolder(rowView);
    }

    public static class CategoryOrderViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout layout;
        public final TextView text;

        public CategoryOrderViewHolder(View viewItem) {
            super(viewItem);
            this.layout = viewItem.findViewById(R.id.category_order_layout);
            this.text = viewItem.findViewById(R.id.category_order);
        }
    }
}
