/*
 * Spinner adapter over a list of DomainPurchase options. The closed spinner and the dropdown rows
 * inflate the same layout and show each item's value text. Only dropdown rows also show an arrow,
 * and only for items whose num is 1 and whose type is 0. The row count comes from the held list,
 * because the super constructor is given no items.
 */
package app.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import app.model.DomainPurchase;

import java.util.ArrayList;

public class PackageSpinnerAdapter extends ArrayAdapter<DomainPurchase> {

    public static class DropDownHolder {

        public final TextView name;
        public final ImageView arrow;

        public DropDownHolder(View view) {
            name = view.findViewById(R.id.name_package);
            arrow = view.findViewById(R.id.arrow_package);
        }
    }

    public static class ItemHolder {

        public final TextView name;

        public ItemHolder(View view) {
            name = view.findViewById(R.id.name_package);
        }
    }

    public final Context context;
    public final ArrayList<DomainPurchase> items;

    public PackageSpinnerAdapter(Context context, int textViewResourceId, ArrayList<DomainPurchase> items) {
        // The resource id goes to ArrayAdapter, but both view methods inflate spinner_web_package
        // themselves.
        super(context, textViewResourceId);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Overridden because the base adapter was created without items and would otherwise report
        // zero rows.
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        DomainPurchase item = items.get(position);
        View view;
        DropDownHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.spinner_web_package, parent, false);
        } else {
            view = convertView;
        }

        // A fresh holder is built on every call, even for a recycled convertView, so the tag is
        // overwritten rather than read back.
        holder = new DropDownHolder(view);
        view.setTag(holder);

        if (item != null) {
            holder.name.setText(item.value);
            // Both branches set visibility because a recycled view may still carry the other
            // state. For example, num 1 with type 0 shows the arrow, while num 1 with type 1, or
            // num 2 with type 0, hides it with GONE, which also removes its space.
            if (item.num == 1 && item.type == 0) {
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        DomainPurchase item = items.get(position);
        View view;
        ItemHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.spinner_web_package, parent, false);
        } else {
            view = convertView;
        }

        // Same pattern as the dropdown row, except that the arrow view is left as the layout
        // defines it.
        holder = new ItemHolder(view);
        view.setTag(holder);

        if (item != null) {
            holder.name.setText(item.value);
        }

        return view;
    }
}
