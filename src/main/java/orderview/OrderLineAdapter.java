/*
 * List adapter for order lines: each row loads the item's image from a fixed image endpoint with
 * the image name appended, through Glide with a shared placeholder setup, and shows the title.
 * Price and quantity appear only for items whose category is not 3; a zero price hides the price,
 * and the quantity uses a second template when a text quantity is present.
 */
package orderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.OrderItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderLineAdapter extends ArrayAdapter<OrderItem> {
    public Context context;
    public int resourceId;
    public ArrayList<OrderItem> items;

    public OrderLineAdapter(Context context, int resourceId, ArrayList<OrderItem> items) {
        // The list is not given to super, so ArrayAdapter's own list stays empty and this adapter
        // counts and reads this.items itself.
        super(context, resourceId);
        this.context = context;
        this.resourceId = resourceId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItem item = this.items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.resourceId, parent, false);
        }

        // A new holder is built on every bind, so the view lookups run each time and the tag is
        // not read back here.
        OrderLineHolder holder = new OrderLineHolder(convertView);
        convertView.setTag(holder);
        StringBuilder imageUrlBuilder = UrlBuilder.builderOf("https://www.appmaker.example/api/listimage/");
        imageUrlBuilder.append(item.image);
        String imageUrl = imageUrlBuilder.toString();
        // Glide cancels an earlier load into the same view, so a recycled row shows only its
        // current item's image.
        Glide.with(this.context)
                .load(imageUrl)
                .apply(AppUtils.createPlaceholderOptions())
                .into(holder.imageView);
        holder.titleView.setText(item.title);
        if (item.category != 3) {
            if (item.price != 0) {
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            } else {
                // INVISIBLE rather than GONE keeps the space the price takes in the row's layout.
                holder.priceView.setVisibility(View.INVISIBLE);
            }

            // Set VISIBLE again on each bind because a recycled row may have been hidden by a
            // category 3 item.
            holder.quantityView.setVisibility(View.VISIBLE);
            if (item.textQuantity != null) {
                // This template receives quantity and textQuantity in that order; the plain one
                // below receives quantity only.
                holder.quantityView.setText(String.format(Locale.getDefault(), getContext().getString(R.string.order_detail_lines_quantity_text), item.quantity, item.textQuantity));
            } else {
                holder.quantityView.setText(String.format(Locale.getDefault(), getContext().getString(R.string.order_detail_lines_quantity), item.quantity));
            }
        } else {
            holder.priceView.setVisibility(View.INVISIBLE);
            holder.quantityView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public static class OrderLineHolder {
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView priceView;
        public final TextView quantityView;

        public OrderLineHolder(View view) {
            this.imageView = (ImageView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            this.titleView = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            this.priceView = (TextView) view.findViewById(R.id.price);
            this.quantityView = (TextView) view.findViewById(R.id.quantity);
        }
    }
}
