/*
 * Shows ShopItems as grid cells with an image, a title and a price line, and sends taps to
 * GridInfoClickListener. Bind formats the price according to the item's type and discount. It
 * loads the first image through Glide and shrinks the text when textSizeLevel is 4 or more. Bind
 * reads clickMode, and the click listener reads cartMode back from this adapter.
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

import app.model.ShopItem;
import app.util2.AppUtils;

public class GridInfoAdapter extends RecyclerView.Adapter {

    public final ArrayList<ShopItem> items;
    public final Context context;
    public final boolean cartMode;
    public final int textSizeLevel;

    /**
     * Starts at 1. A value of 0 removes the tap listener on bind, and any other value installs
     * one. Changing it only affects rows bound afterwards.
     */
    public int clickMode;

    public GridInfoAdapter(Context c, ArrayList<ShopItem> items, boolean cartMode, int fontSize) {
        context = c;
        this.items = items;
        this.cartMode = cartMode;
        clickMode = 1;
        textSizeLevel = fontSize;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_app_list_grid_info, parent, false);
        return new GridInfoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position) {
        GridInfoViewHolder holder = (GridInfoViewHolder) holder2;
        ShopItem i = items.get(position);

        holder.topText.setText(i.title);
        // Reset on every bind, because a recycled holder may have shown a discount before.
        holder.priceBeforeDiscount.setVisibility(View.GONE);

        // A price of zero or below hides the price line completely, whatever the discount.
        if (i.price > 0) {
            // type 3 is priced per kilometre
            if (i.type == 3) {
                // The per-kilometre string resource is a format that takes the currency and then
                // the formatted number.
                String s = context.getString(R.string.courrier_price_per_km);
                String value = String.format(Locale.getDefault(), s, i.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(i.price));
                holder.bottomText.setText(value);
            } else {
                // For example, currency "IDR" and price 15000 give "IDR 15,000" in an English
                // locale. The digit grouping follows the device locale.
                String v = String.format(Locale.getDefault(), "%s %s", i.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(i.price));
                holder.bottomText.setText(v);

                if (i.priceBeforeDiscount > 0) {
                    holder.priceBeforeDiscount.setVisibility(View.VISIBLE);
                    String u = String.format(Locale.getDefault(), "%s %s", i.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(i.priceBeforeDiscount));
                    holder.priceBeforeDiscount.setText(u);
                    // The OR keeps the view's existing paint flags and adds strike-through.
                    holder.priceBeforeDiscount.setPaintFlags(holder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.priceBeforeDiscount.setVisibility(View.GONE);
                }
            }
            holder.bottomText.setVisibility(View.VISIBLE);
        } else {
            holder.bottomText.setText("");
            holder.bottomText.setVisibility(View.GONE);
        }


        // Only the first image is used. imageUrls must be non-null and hold at least one entry, or
        // the indexing throws.
        String img = UrlBuilder.create("https://www.appbuilder.example/api/listimage/").append(items.get(position).imageUrls[0]).toString();
        Glide.with(context).load(img).apply(AppUtils.createPlaceholderOptions()).into(holder.image);

        if (clickMode == 0) {
            holder.itemView.setOnClickListener(null);
        } else {
            // The listener stores the bound position and looks up the item only when tapped.
            holder.itemView.setOnClickListener(new GridInfoClickListener(this, position));
        }

        // Level 4 uses sizes one step smaller and levels above 4 use sizes two steps smaller.
        // Below 4, the layout's own sizes stay in place.
        if (textSizeLevel == 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, holder.topText, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, holder.bottomText, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.priceBeforeDiscount, 0);
        } else if (textSizeLevel > 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.topText, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.bottomText, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_very_small, holder.priceBeforeDiscount, 0);
        }
    }

    @Override
    public int getItemCount() {
        // Assumes items is non-null.
        return items.size();
    }

    public static class GridInfoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView topText;
        public final TextView bottomText;
        public final TextView priceBeforeDiscount;

        public GridInfoViewHolder(View v) {
            super(v);
            image = v.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            topText = v.findViewById(R.id.top_text);
            bottomText = v.findViewById(R.id.bottom_text);
            priceBeforeDiscount = v.findViewById(R.id.price_before_discount);
        }
    }
}
