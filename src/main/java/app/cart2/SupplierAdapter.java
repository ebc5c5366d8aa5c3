/*
 * Lists suppliers with an icon, name, city and a nested list of their cart items, plus a radio
 * button for choosing one supplier. selectedPosition holds the chosen row. Tapping the row, the
 * radio button, the icon, the name or the city sets it to that row and redraws the list, so one
 * radio is checked. Each supplier's items are shown through a fresh CartItemAdapter that shares
 * this adapter's request.
 */
package app.cart2;

import app.model.OrderInfo;
import app.product.ui.CtaHelper;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.android.volley.toolbox.StringRequest;

public class SupplierAdapter extends ArrayAdapter<OrderInfo> {
    public Context context;
    public int layoutResId;
    public ArrayList<OrderInfo> suppliers;
    public StringRequest request;
    /**
     * Starts at -1, but the constructor sets it to 0, so the first supplier stays selected until
     * the user taps another.
     */
    public int selectedPosition = -1;

    public SupplierAdapter(Context context, int layoutResId, ArrayList<OrderInfo> suppliers,
                           StringRequest request) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
        this.suppliers = suppliers;
        this.selectedPosition = 0;
        this.request = request;
    }

    public int getCount() {
        return suppliers.size();
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final OrderInfo supplier = suppliers.get(position);

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(layoutResId, parent, false);
        }

        // A new holder on each bind, so the view lookups run again even for recycled rows.
        final SupplierHolder holder = new SupplierHolder(view);
        view.setTag(holder);

        String url = UrlBuilder.builder("https://www.shop-backend.example/api/appicon/")
                .append(supplier.supplierIcon).toString();
        final ImageView icon = holder.icon;
        // Loads the supplier icon and shows it as a circular drawable
        CtaHelper.loadImage(context, url).apply(AppUtils.createImageOptions()).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(icon) {
            @Override
            public void setResource(Bitmap resource) {
                // Builds the drawable from the resources of the adapter's own context.
                Resources res = SupplierAdapter.this.getContext().getResources();
                androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, resource);
                // setCircular crops the bitmap to a circle whose radius is half its shorter side.
                roundedDrawable.setCircular(true);
                icon.setImageDrawable(roundedDrawable);
            }
        });
        holder.name.setText(supplier.supplierName);
        holder.city.setText(supplier.cityName);
        // A new CartItemAdapter is created on every bind, so quantity and checkbox changes are
        // kept in supplier.items rather than in the adapter.
        holder.itemList.setAdapter(new CartItemAdapter(context, com.welvevex.buataplikasiandroid.R.layout.list_cart_header_item,
                supplier.items, request));
        // Computed from selectedPosition on every bind, which is what clears the previously
        // checked radio after notifyDataSetChanged.
        holder.radioButton.setChecked(position == selectedPosition);
        holder.layout.setTag(position);
        // The click listeners use the position captured for this bind rather than the tags set
        // beside them.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With row 0 selected, tapping row 2 sets 2, and the redraw unchecks row 0 and
                // checks row 2.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        holder.radioButton.setTag(position);
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The radio has already toggled itself by this point, and the redraw then sets it
                // again from selectedPosition.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        holder.name.setTag(position);
        holder.name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        holder.city.setTag(position);
        holder.city.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public static class SupplierHolder {
        public final RelativeLayout layout;
        public final RadioButton radioButton;
        public final ImageView icon;
        public final TextView name;
        public final TextView city;
        /**
         * Shows this supplier's items through CartItemAdapter.
         */
        public final ListView itemList;

        public SupplierHolder(View row) {
            layout = row.findViewById(com.welvevex.buataplikasiandroid.R.id.supplier_layout);
            radioButton = row.findViewById(com.welvevex.buataplikasiandroid.R.id.radio_button);
            icon = row.findViewById(com.welvevex.buataplikasiandroid.R.id.supplier_icon);
            name = row.findViewById(com.welvevex.buataplikasiandroid.R.id.supplier_name);
            city = row.findViewById(com.welvevex.buataplikasiandroid.R.id.supplier_city);
            itemList = row.findViewById(com.welvevex.buataplikasiandroid.R.id.list_item);
        }
    }
}
