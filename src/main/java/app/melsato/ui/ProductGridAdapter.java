package app.melsato.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.PpobCardBaseBinding;
import app.melsato.CheckNumberFragment;
import app.theme.LayoutColors;

/**
 * Credit nominal grid. A tap picks the product whose code CreditContinueClickListener sends.
 */
public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ItemViewHolder> {

    public final Context context;
    public final ArrayList<PaymentProduct> items;
    public final CheckNumberFragment fragment;
    /**
     * -1 until an item is tapped.
     */
    public int selectedIndex = -1;

    public ProductGridAdapter(Context context, ArrayList<PaymentProduct> items, CheckNumberFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PpobCardBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_ppob_credit, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.binding.setData(items.get(position));
        holder.binding.executePendingBindings();
        // The tapped item takes the layout colour; the others stay white.
        holder.binding.card.setCardBackgroundColor(position == selectedIndex ? LayoutColors.getLayoutColor(context) : Color.WHITE);
        holder.binding.card.setOnClickListener(new ItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PpobCardBaseBinding binding;

        public ItemViewHolder(PpobCardBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Marks the tapped item as selected and hands it to the fragment.
     */
    public static class ItemClickListener implements View.OnClickListener {
        public final ProductGridAdapter adapter;
        public final ItemViewHolder holder;

        public ItemClickListener(ProductGridAdapter adapter, ItemViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            PaymentProduct item = adapter.items.get(position);
            adapter.fragment.productCode = item.productCode;
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }
}
