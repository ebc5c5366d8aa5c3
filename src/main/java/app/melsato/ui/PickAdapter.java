package app.melsato.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.theme.LayoutColors;

/**
 * A grid or list of PaymentProduct cards of which one can be picked. Each subclass names its row
 * layout, binds the item into its row and hands the tapped item to its fragment.
 */
public abstract class PickAdapter<B extends ViewDataBinding> extends RecyclerView.Adapter<PickAdapter<B>.ItemViewHolder> {

    public final Context context;
    public final ArrayList<PaymentProduct> items;
    public final int layoutId;
    /**
     * -1 until an item is tapped.
     */
    public int selectedIndex = -1;

    public PickAdapter(Context context, ArrayList<PaymentProduct> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * Sets the item on the row's binding and returns the row's card.
     */
    public abstract CardView bind(B binding, PaymentProduct item);

    /**
     * Hands the tapped item to the fragment.
     */
    public abstract void pick(PaymentProduct item);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CardView card = bind(holder.binding, items.get(position));
        holder.binding.executePendingBindings();
        // The tapped item takes the layout colour; the others stay white.
        card.setCardBackgroundColor(position == selectedIndex ? LayoutColors.getLayoutColor(context) : Color.WHITE);
        card.setOnClickListener(new ItemClickListener(holder));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final B binding;

        public ItemViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Marks the tapped item as selected and hands it to the fragment.
     */
    public class ItemClickListener implements View.OnClickListener {
        public final ItemViewHolder holder;

        public ItemClickListener(ItemViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            pick(items.get(position));
            selectedIndex = position;
            notifyDataSetChanged();
        }
    }
}
