/*
 * Backs a dropdown of industry categories built from a list of KeyValueItem. The closed view and
 * the dropdown rows both inflate list_industry_category and show the item's value. Dropdown rows
 * also show an arrow image, but only for the item whose key is 0. The super constructor is given
 * no data, so getCount and both view methods read this class's own items list instead of
 * ArrayAdapter's storage.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.KeyValueItem;

public class IndustryCategoryAdapter extends ArrayAdapter<KeyValueItem> {

    /**
     * Holder for dropdown rows, which show the value text and the arrow image.
     */
    public static class IndustryDropDownViewHolder {

        public final TextView value;
        public final ImageView arrow;

        public IndustryDropDownViewHolder(View view) {
            value = (TextView) view.findViewById(R.id.industry_value);
            arrow = (ImageView) view.findViewById(R.id.industry_arrow);
        }
    }

    /**
     * Holder for the closed view, which shows only the value text.
     */
    public static class IndustryViewHolder {

        public final TextView value;

        public IndustryViewHolder(View view) {
            value = (TextView) view.findViewById(R.id.industry_value);
        }
    }

    public final Context context;
    public final ArrayList<KeyValueItem> items;

    /**
     * layoutResId goes only to the super constructor; both view methods always inflate
     * list_industry_category.
     */
    public IndustryCategoryAdapter(Context context, int layoutResId, ArrayList<KeyValueItem> items) {
        super(context, layoutResId);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {

        // A null list yields zero rows, so neither view method is asked for a position.
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A null item leaves the view showing whatever a recycled convertView already held.
        KeyValueItem item = items.get(position);
        View view = convertView;

        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.list_industry_category, parent, false);
        }

        // A new holder is built and set as the tag on every call, even for a recycled view, so the
        // lookups run each time; the tag is not read back here.
        IndustryDropDownViewHolder holder = new IndustryDropDownViewHolder(view);
        view.setTag(holder);

        if (item != null) {
            holder.value.setText(item.value);

            // Visibility is set in both branches because a recycled row keeps its old state. If a
            // row first showed key 0 (arrow visible) and is reused for key 5, the arrow is hidden
            // again.
            if (item.key == 0)
                holder.arrow.setVisibility(View.VISIBLE);
            else
                holder.arrow.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyValueItem item = items.get(position);
        View view = convertView;

        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.list_industry_category, parent, false);
        }

        IndustryViewHolder holder = new IndustryViewHolder(view);
        view.setTag(holder);

        if (item != null)
            holder.value.setText(item.value);

        return view;
    }

}
