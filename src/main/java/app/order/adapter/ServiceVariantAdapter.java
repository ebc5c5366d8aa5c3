/*
 * Shows each variant of a ShopItem as a row with its name, its price after the item's currency
 * and, for some items, its quantity. One row, the one at selectedPosition, gets a colored rounded
 * border; it starts at the first variant when any exist. Every bound row gets a
 * SelectClickListener built from this adapter and that row's position, so taps go through that
 * class. onBindViewHolder only reads selectedPosition to decide which row gets the border.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ShopItemVariant;
import app.model.ShopItem;

public class ServiceVariantAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ShopItem service;

    /**
     * Index of the highlighted variant, or NO_POSITION when the item has no variants, so that no
     * row matches it during binding.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public ServiceVariantAdapter(Context context, ShopItem service) {
        this.context = context;
        this.service = service;

        ArrayList<ShopItemVariant> variants = service.productVariants;
        if(variants != null && variants.size() > 0) {
            selectedPosition = 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null variant list counts as empty, so binding is never asked for a row of it.
        return service.productVariants == null ? 0 : service.productVariants.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        VariantViewHolder viewHolder = (VariantViewHolder) holder;

        ShopItemVariant variant = service.productVariants.get(pos);
        viewHolder.title.setText(variant.name);
        // The price is grouped by the device locale; e.g. currency "C" and price 15000 under US
        // English give "C 15,000".
        viewHolder.detail.setText(String.format(Locale.getDefault(), "%s %s", service.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(variant.price)));

        // The quantity row appears only when useQuantity is exactly 1 and style is anything other
        // than 3; useQuantity 1 with style 3 hides it.
        if(service.useQuantity == 1 && service.style != 3) {
            viewHolder.quantityLayout.setVisibility(View.VISIBLE);
            viewHolder.quantity.setText(String.format(Locale.getDefault(), context.getString(R.string.item_view_service_variant_quantity), variant.quantity));
        } else {
            viewHolder.quantityLayout.setVisibility(View.GONE);
        }

        if(selectedPosition == pos) {
            viewHolder.listLayout.setBackgroundResource(R.drawable.tags_rounded_corners);

            // The cast holds only while tags_rounded_corners inflates to a GradientDrawable; the
            // stroke width of 5 is in pixels.
            GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.listLayout.getBackground();
            gradientDrawable.setStroke(5, androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            // Rows are recycled, so clearing the background removes a border left over from an
            // earlier position.
            viewHolder.listLayout.setBackground(null);
        }

        // A new listener is set on each bind so that it carries the position this view now shows.
        holder.itemView.setOnClickListener(new SelectClickListener(this, pos));
    }

    /**
     * The int argument is the view type; every row uses the same layout, so it is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_service_variant, parent, false);

        return new VariantViewHolder(view);
    }

    /**
     * Finds the row's views once for each inflated layout, so binding does not search the view
     * tree again.
     */
    public static class VariantViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;
        public final TextView quantity;
        public final LinearLayout quantityLayout;
        public final RelativeLayout listLayout;

        public VariantViewHolder(View view) {
            super(view);

            title = view.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            detail = view.findViewById(R.id.detail);
            quantity = view.findViewById(R.id.quantity);
            quantityLayout = view.findViewById(R.id.quantity_layout);
            listLayout = view.findViewById(R.id.list_layout);
        }
    }
}
