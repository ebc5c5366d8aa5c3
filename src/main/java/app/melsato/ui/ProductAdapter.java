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
import app.binding.PpobCardDetailBinding;
import app.melsato.PpobDataPlanFragment;
import app.theme.LayoutColors;
import invoice.DataPlanDetailDialog;

/**
 * Data plan list. A tap picks the plan whose code DataPlanClickListener sends as provider.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ItemViewHolder> {

    public final Context context;
    public final ArrayList<PaymentProduct> items;
    public final PpobDataPlanFragment fragment;
    /**
     * -1 until an item is tapped.
     */
    public int selectedIndex = -1;

    public ProductAdapter(Context context, ArrayList<PaymentProduct> items, PpobDataPlanFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PpobCardDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_ppob_data_plan, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.binding.setData(items.get(position));
        holder.binding.executePendingBindings();
        // The tapped item takes the layout colour; the others stay white.
        holder.binding.card.setCardBackgroundColor(position == selectedIndex ? LayoutColors.getLayoutColor(context) : Color.WHITE);
        holder.binding.card.setOnClickListener(new ItemClickListener(this, holder));
        holder.binding.subtitleText.setOnClickListener(new DetailClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PpobCardDetailBinding binding;

        public ItemViewHolder(PpobCardDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Marks the tapped item as selected and hands it to the fragment.
     */
    public static class ItemClickListener implements View.OnClickListener {
        public final ProductAdapter adapter;
        public final ItemViewHolder holder;

        public ItemClickListener(ProductAdapter adapter, ItemViewHolder holder) {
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
            adapter.fragment.provider = item.productCode;
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the plan's detail sheet with its name, description and price.
     */
    public static class DetailClickListener implements View.OnClickListener {
        public final ProductAdapter adapter;
        public final ItemViewHolder holder;

        public DetailClickListener(ProductAdapter adapter, ItemViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || adapter.fragment.getActivity() == null) {
                return;
            }
            PaymentProduct item = adapter.items.get(position);
            DataPlanDetailDialog dialog = new DataPlanDetailDialog();
            dialog.title = item.name;
            dialog.subtitle = item.desc;
            dialog.price = item.price;
            dialog.show(adapter.fragment.getActivity().getSupportFragmentManager(), "detail_data_plan");
            dialog.setStyle(1, R.style.BottomSheetDialogTheme);
        }
    }
}
