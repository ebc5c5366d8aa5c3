/*
 * Binds a list of filter labels into RecyclerView rows and styles one row as selected by comparing
 * its position with filterPosition on the owning MyAppDiscountFragment. Each bind attaches a new
 * click listener built from this adapter and the row's position. The selected position is read
 * from the owner at bind time, so a new selection shows only after the rows are rebound.
 */
package app.discount;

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

import app.myapp3.MyAppDiscountFragment;

/**
 * Shows the filter labels and highlights the row whose position equals owner.filterPosition.
 */
public class FilterAdapter extends RecyclerView.Adapter
{
    /**
     * Used both to inflate rows and to resolve the selected and unselected text colors.
     */
    public final Context context;
    /**
     * The list is held, not copied; its size is the row count and its strings are the row labels.
     */
    public final ArrayList<String> items;
    public final MyAppDiscountFragment owner;

    public FilterAdapter(Context context, ArrayList<String> items, MyAppDiscountFragment owner)
    {
        this.context = context;
        this.items = items;
        this.owner = owner;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The cast holds because onCreateViewHolder only creates FilterViewHolder instances.
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        holder.text.setText(items.get(position));
        holder.itemView.setOnClickListener(new DiscountNotifyClickListener(this, position));
        // Both branches set background, color and typeface, so a recycled row never keeps the
        // style of the position it showed before.
        if (owner.filterPosition == position)
        {
            holder.layout.setBackgroundResource(R.drawable.background_selected);
            holder.text.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
            holder.text.setTypeface(null, Typeface.BOLD);
        }
        else
        {
            holder.layout.setBackgroundResource(R.drawable.background_unselected);
            holder.text.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorText));
            holder.text.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_my_app_discount_filter, parent, false);
        return new FilterViewHolder(itemView);
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder
    {
        public final LinearLayout layout;
        public final TextView text;

        public FilterViewHolder(View itemView)
        {
            super(itemView);
            layout = itemView.findViewById(R.id.filter_layout);
            text = itemView.findViewById(R.id.filter);
        }
    }
}
