/*
 * Shows a list of SelectableOption entries as check boxes in a RecyclerView and keeps each entry's
 * selected flag in step with its box. Each bind sets the label and checked state from the shared
 * items list, then attaches a fresh ProductCheckListener that writes later taps straight back into
 * that same SelectableOption, so whoever holds the list reads the user's choices from it.
 */
package app.admin.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import account.admin.AdminSettingFragment;
import app.model.SelectableOption;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    public Context context;
    public ArrayList<SelectableOption> items;

    public ProductAdapter(Context context, ArrayList<SelectableOption> items, AdminSettingFragment adminSettingFragment) {
        this.context = context;
        this.items = items;
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox productCheck;

        public ProductViewHolder(View view) {
            super(view);
            this.productCheck = (CheckBox) view.findViewById(R.id.product_check);
        }
    }

    @Override
    public int getItemCount() {
        // The row count reads the live list, so callers that add or remove items must notify the
        // adapter afterwards.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int i) {
        ProductViewHolder holder = viewHolder;
        final SelectableOption item = this.items.get(i);
        holder.productCheck.setText(item.label);
        // Detach the listener first so restoring the checked state does not write back into a recycled item
        holder.productCheck.setOnCheckedChangeListener(null);
        holder.productCheck.setChecked(item.selected);
        holder.productCheck.setOnCheckedChangeListener(new ProductCheckListener(this, item));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_admin_product, viewGroup, false));
    }

}
