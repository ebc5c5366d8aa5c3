/*
 * Shows one checkbox per SelectableOption, labelled with its label and checked from its selected
 * flag. ProductCheckedChangeListener writes each change back to the option, so the caller reads
 * the selection from the same list it passed in.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.model.SelectableOption;

import java.util.ArrayList;

public class SearchProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class SearchProductViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox productCheck;

        public SearchProductViewHolder(View view) {
            super(view);
            productCheck = (CheckBox) view.findViewById(R.id.product_check);
        }
    }

    public final Context context;
    public final ArrayList<SelectableOption> items;

    public SearchProductAdapter(Context context, ArrayList<SelectableOption> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchProductViewHolder itemHolder = (SearchProductViewHolder) holder;
        SelectableOption option = items.get(position);

        itemHolder.productCheck.setText(option.label);
        // The old listener is removed before setChecked. Otherwise, setting a recycled checkbox
        // would fire the previous row's listener and overwrite that option. Example: a holder
        // moving from a checked row 2 to an unchecked row 7 would otherwise set row 2's selected
        // to false.
        itemHolder.productCheck.setOnCheckedChangeListener(null);
        itemHolder.productCheck.setChecked(option.selected);
        // The new listener is attached only after the checkbox reflects this option.
        itemHolder.productCheck.setOnCheckedChangeListener(new ProductCheckedChangeListener(this, option));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.list_search_products, viewGroup, false);
        return new SearchProductViewHolder(itemView);
    }

}
