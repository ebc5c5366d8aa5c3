/*
 * Shows ShopItems as grid cells with an image, a title and a price, and sends taps to
 * GridSpaceClickListener. Bind formats the price according to type and discount, loads the first
 * image with Glide, and scales text by textSizeLevel. Bind always installs the tap listener first.
 * It removes the listener again and greys the title and price when clickMode is 0.
 */
package app.cart.list;

import app.util.UrlBuilder;
import app.util.ViewUtils;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import app.model.ShopItem;
import app.util2.AppUtils;

public class GridSpaceAdapter extends RecyclerView.Adapter {

    public final ArrayList<ShopItem> items;
    public final Context context;
    public final boolean cartMode;
    public final int textSizeLevel;

    /**
     * Starts at 1. Only 0 changes a bind: it removes taps and applies the closed colour. The
     * change applies to rows bound afterwards.
     */
    public int clickMode;

    public GridSpaceAdapter(Context c, ArrayList<ShopItem> items, boolean cartMode, int fontSize) {
        context = c;
        this.items = items;
        this.cartMode = cartMode;
        clickMode = 1;
        textSizeLevel = fontSize;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_app_list_grid_space, parent, false);
        return new GridSpaceViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position) {
        GridSpaceViewHolder holder = (GridSpaceViewHolder) holder2;
        ShopItem i = items.get(position);

        holder.title.setText(i.title);
        // Both price views are reset at the start of each bind because holders are reused.
        holder.price.setVisibility(View.VISIBLE);
        holder.priceBeforeDiscount.setVisibility(View.GONE);
        // A price of zero or below clears and hides the price line. A discount is then never
        // shown.
        if (i.price > 0) {
            // type 3 is priced per kilometre
            if (i.type == 3) {
                // The per-kilometre format takes the currency and then the formatted number. No
                // struck-through price is shown for this type.
                String s = context.getString(R.string.courrier_price_per_km);
                String value = String.format(Locale.getDefault(), s, i.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(i.price));
                holder.price.setText(value);
            } else {
                // For example, currency "IDR" and price 15000 give "IDR 15,000" in an English
                // locale. The digit grouping follows the device locale.
                String v = String.format(Locale.getDefault(), "%s %s", i.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(i.price));
                holder.price.setText(v);
                if (i.priceBeforeDiscount > 0) {
                    holder.priceBeforeDiscount.setVisibility(View.VISIBLE);
                    String u = String.format(Locale.getDefault(), "%s %s", i.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(i.priceBeforeDiscount));
                    holder.priceBeforeDiscount.setText(u);
                    // The OR keeps the existing paint flags and adds strike-through.
                    holder.priceBeforeDiscount.setPaintFlags(holder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.priceBeforeDiscount.setVisibility(View.GONE);
                }
            }
        } else {
            holder.price.setText("");
            holder.price.setVisibility(View.GONE);
        }

        // Only the first image is used. imageUrls must be non-null and non-empty, or the indexing
        // throws.
        String img = UrlBuilder.create("https://www.appbuilder.example/api/listimage/").append(items.get(position).imageUrls[0]).toString();
        Glide.with(context).load(img).apply(AppUtils.createPlaceholderOptions()).into(holder.image);

        // The listener stores the bound position and looks up the item only when tapped.
        holder.itemView.setOnClickListener(new GridSpaceClickListener(this, position));

        // This check runs after the listener is set, so null replaces it when clicks are off.
        if (clickMode == 0) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.closed));
            holder.itemView.setOnClickListener(null);
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.closed));
        }

        // Level 4 uses sizes one step smaller and levels above 4 use sizes two steps smaller.
        // Below 4, the layout's own sizes stay in place.
        if (textSizeLevel == 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, holder.title, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, holder.price, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.priceBeforeDiscount, 0);
        } else if (textSizeLevel > 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.title, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.price, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_very_small, holder.priceBeforeDiscount, 0);
        }

    }

    @Override
    public int getItemCount() {
        // Assumes items is non-null.
        return items.size();
    }

    public static class GridSpaceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final TextView priceBeforeDiscount;

        public GridSpaceViewHolder(View v) {
            super(v);
            image = v.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = v.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            price = v.findViewById(R.id.price);
            priceBeforeDiscount = v.findViewById(R.id.price_before_discount);
        }
    }
}
