/*
 * Lists regions for a RegionPickerDialog and keeps the dialog's pending choice. Each tap writes
 * the region's code and name onto the dialog and rebinds all rows. Each bind then highlights the
 * row whose productCode equals dialog.selectedRegion, so the dialog's fields, not the adapter,
 * hold the selection.
 */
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
import app.binding.TextItemBinding;
import app.theme.LayoutColors;
import invoice.RegionPickerDialog;

/**
 * Region list of the bill region picker. A tap keeps the region's code and name on the dialog
 * until RegionConfirmListener applies them.
 */
public class RegionBillAdapter extends RecyclerView.Adapter<RegionBillAdapter.RegionViewHolder> {

    public final Context context;
    public final ArrayList<PaymentProduct> regions;
    /**
     * Owns selectedRegion and selectedRegionName, which this adapter both writes and reads.
     */
    public final RegionPickerDialog dialog;

    public RegionBillAdapter(Context context, ArrayList<PaymentProduct> regions, RegionPickerDialog dialog) {
        this.context = context;
        this.regions = regions;
        this.dialog = dialog;
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_ppob_region_bill, parent, false);
        return new RegionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        PaymentProduct region = regions.get(position);
        // Applies the region now, so a recycled row never shows the previous region's text.
        holder.binding.setItem(region);
        holder.binding.executePendingBindings();
        // The chosen region keeps the layout colour, also after a new search filters the list.
        boolean selected = region.productCode != null && region.productCode.equals(dialog.selectedRegion);
        // A region with a null productCode is never highlighted, even after it has been tapped.
        holder.itemView.setBackgroundColor(selected ? LayoutColors.getLayoutColor(context) : Color.TRANSPARENT);
        // The listener holds the region object, not a position.
        holder.itemView.setOnClickListener(new RegionClickListener(this, region));
    }

    @Override
    public int getItemCount() {
        return regions == null ? 0 : regions.size();
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        public final TextItemBinding binding;

        public RegionViewHolder(TextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class RegionClickListener implements View.OnClickListener {
        public final RegionBillAdapter adapter;
        public final PaymentProduct region;

        public RegionClickListener(RegionBillAdapter adapter, PaymentProduct region) {
            this.adapter = adapter;
            this.region = region;
        }

        @Override
        public void onClick(View view) {
            // Tapping a region whose productCode is null stores null, and then no row is
            // highlighted.
            adapter.dialog.selectedRegion = region.productCode;
            adapter.dialog.selectedRegionName = region.name;
            // A full rebind is needed so the previously chosen row turns transparent again.
            adapter.notifyDataSetChanged();
        }
    }
}
