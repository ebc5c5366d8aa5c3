/*
 * Lists order statuses as tappable rows and highlights the chosen one. Each bind attaches a
 * SelectStatusClickListener that writes the tapped value and position into the shared
 * AccountSalesFragment. Rows are then redrawn by comparing each position with that fragment's
 * offset field. Display text comes from labels and the stored value comes from values, so the two
 * lists are read by the same index.
 */
package account.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import androidx.core.content.ContextCompat;
import app.ui.FilterOrderSheet;
import app.account.AccountSalesFragment;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter {
    final FilterOrderSheet listener;
    /**
     * Shared selection state: its offset marks the highlighted row and its orderStatus receives
     * the matching entry from values.
     */
    final AccountSalesFragment selection;
    final Context context;
    private final ArrayList<String> labels;
    /**
     * Read by position in step with labels, so it needs at least as many entries as labels or a
     * tap on a later row throws.
     */
    final ArrayList<String> values;

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final LinearLayout background;
        public StatusViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.status_order_layout);
            label = itemView.findViewById(R.id.status_order);
        }
    }
    public StatusAdapter(Context context, ArrayList<String> labels, ArrayList<String> values, AccountSalesFragment selection,  FilterOrderSheet listener) {
        this.context = context;
        this.labels = labels;
        this.values = values;
        this.selection = selection;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count follows labels alone.
        return this.labels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder viewHolder = (StatusViewHolder) holder;
        viewHolder.label.setText(this.labels.get(position));
        // A fresh listener is made on every bind so a recycled view always carries the position it
        // now shows.
        viewHolder.itemView.setOnClickListener(new SelectStatusClickListener(this, position));
        // Both branches set background, color and typeface, so a recycled row never keeps the
        // highlight of the row it showed before. For example, with offset 2 only row 2 is bold in
        // the primary color.
        if (this.selection.offset == position) {
            viewHolder.background
                    .setBackgroundResource(R.drawable.background_selected);
            viewHolder.label
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            viewHolder.label
                    .setTypeface(null, android.graphics.Typeface.BOLD);
        } else {
            viewHolder.background
                    .setBackgroundResource(R.drawable.background_unselected);
            viewHolder.label
                    .setTextColor(ContextCompat.getColor(context, R.color.colorText));
            viewHolder.label
                    .setTypeface(null, android.graphics.Typeface.NORMAL);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_status_order, parent, false);
        return new StatusViewHolder(view);
    }
}
