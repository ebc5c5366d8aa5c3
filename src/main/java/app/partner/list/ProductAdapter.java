/*
 * Shows products as a list of checkboxes. Each row mirrors the selected flag of the
 * SelectableOption at that position and writes user changes straight back into that same object.
 * The caller's list therefore always reflects what is checked.
 */
package app.partner.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.partner.PartnerSettingFragment;

import java.util.ArrayList;

import app.model.SelectableOption;

public class ProductAdapter extends RecyclerView.Adapter {
    Context context;
    private ArrayList<SelectableOption> items;

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        public ProductViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.product_check);

        }
    }
    public ProductAdapter(Context context, ArrayList<SelectableOption> options, PartnerSettingFragment activity) {
        this.context = context;
        // No copy is made, so selections land in the caller's own SelectableOption objects.
        this.items = options;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder view = (ProductViewHolder) holder;
        SelectableOption option = items.get(position);
        view.checkBox.setText(option.label);
        // The old listener must be detached first. Otherwise setChecked on a recycled view would
        // fire the listener of the option it showed before and overwrite that option's selected
        // flag with the new row's state.
        view.checkBox.setOnCheckedChangeListener(null);
        view.checkBox.setChecked(option.selected);
        // The new listener is tied to this row's option, so later taps change only the product now
        // shown.
        view.checkBox.setOnCheckedChangeListener(new ProductCheckedListener(this, option));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(context)
                .inflate(R.layout.list_partner_product, parent, false);
        return new ProductViewHolder(v);
    }
}
