/*
 * RecyclerView adapter listing order status choices for the invoice filter sheet and highlighting
 * the chosen one. The selected index lives in the sheet's statusIndex; each bind copies it into
 * selectedPosition and styles the row, and StatusSelectClickListener writes a new choice back to
 * the sheet and rebinds all rows.
 */
package app.myapp.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.ui.InvoiceFilterBottomSheet;

public class StatusOrderAdapter extends RecyclerView.Adapter {

    public static class StatusOrderViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout layout;

        public final TextView text;

        public StatusOrderViewHolder(View view) {
            super(view);
            this.layout = view.findViewById(R.id.status_order_layout);
            this.text = view.findViewById(R.id.status_order);
        }
    }

    public final Context context;

    /**
     * Labels shown per row; statusValues is read at the same index on tap and must be at least as
     * long.
     */
    public final ArrayList<String> statuses;

    public final ArrayList<String> statusValues;

    public final InvoiceFilterBottomSheet selectionState;

    /**
     * -1 means no row is selected; overwritten from the sheet on every bind, so the sheet decides
     * what is highlighted.
     */
    public int selectedPosition = -1;

    public StatusOrderAdapter(Context context, ArrayList<String> statuses, ArrayList<String> statusValues, InvoiceFilterBottomSheet selectionState) {
        this.context = context;
        this.statuses = statuses;
        this.statusValues = statusValues;
        this.selectionState = selectionState;
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StatusOrderViewHolder viewHolder = (StatusOrderViewHolder)holder;
        viewHolder.text.setText(statuses.get(position));
        // Read on each bind so the highlight follows the sheet even when it is changed outside
        // this adapter.
        selectedPosition = selectionState.statusIndex;

        viewHolder.itemView.setOnClickListener(new StatusSelectClickListener(this, position));

        // Both branches set background, color and typeface, so a recycled row never keeps the look
        // of its previous position.
        if (selectedPosition == position) {
            viewHolder.layout.setBackgroundResource(R.drawable.background_selected);
            viewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            viewHolder.text.setTypeface(null, Typeface.BOLD);
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.background_unselected);
            viewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            viewHolder.text.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_status_order, parent, false);

        // Return a new holder instance
        return new StatusOrderViewHolder(itemView);
    }
}
