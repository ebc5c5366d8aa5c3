/*
 * Feeds a spinner from a list of ProductSummary entries and shows each entry's name in title case.
 * The closed spinner and the open dropdown use separate row layouts, and both read the same items
 * list. The list is kept in this class's own field rather than in ArrayAdapter's storage. For that
 * reason getCount and both view methods are overridden to read it directly.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import app.model.ProductSummary;
import app.util2.AppUtils;

import java.util.ArrayList;

public class ComponentSpinnerAdapter extends ArrayAdapter<ProductSummary> {
    public final ArrayList<ProductSummary> items;

    /**
     * Only the resource goes to the superclass, so ArrayAdapter's own list stays empty. Methods of
     * the base class that use that internal list will not see these items.
     */
    public ComponentSpinnerAdapter(Context context, int resource, ArrayList<ProductSummary> items) {
        super(context, resource);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the spinner shows nothing instead of throwing.
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public View getDropDownView(int position, View recycle, ViewGroup parent) {
        ProductSummary item = items.get(position);
        View view = recycle;
        if (view == null) {
            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.spinner_dropdown_item_my_component_material_design, parent, false);
        }
        // A new holder is built on every call, even for a recycled view. The tag is replaced each
        // time and is never read back in this class.
        DropDownHolder holder = new DropDownHolder(view);
        view.setTag(holder);
        holder.title.setText(AppUtils.toTitleCase(item.name));
        return view;
    }

    @Override
    public View getView(int position, View recycle, ViewGroup parent) {
        ProductSummary item = items.get(position);
        View view = recycle;
        if (view == null) {
            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.spinner_item_my_component_material_design, parent, false);
        }
        ItemHolder holder = new ItemHolder(view);
        view.setTag(holder);
        holder.title.setText(AppUtils.toTitleCase(item.name));
        return view;
    }

    public static class ItemHolder {
        public final TextView title;

        public ItemHolder(View view) {
            title = view.findViewById(R.id.name);
        }
    }

    public static class DropDownHolder {
        public final TextView title;

        public DropDownHolder(View view) {
            title = view.findViewById(R.id.name);
        }
    }
}
