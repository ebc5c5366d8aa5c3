/*
 * Shows a component's list items as spaced grid cells with an image, a title, an optional price,
 * an optional partner name and an optional struck-through price before discount. The type chosen
 * for the whole adapter picks smaller text sizes for denser layouts. Tapping a cell opens the
 * item's update screen through OpenListClickListener, which reads component, listener and
 * spanCount from this adapter.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ScreenComponent;
import app.model.ShopItem;
import app.mycomponent.MyComponentListItemsFragment;
import app.util2.AppUtils;

public class MyComponentSpaceAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<ShopItem> items;
    public final int type;
    public final ScreenComponent component;
    public final MyComponentListItemsFragment listener;
    public final int spanCount;

    public MyComponentSpaceAdapter(Context context, ArrayList<ShopItem> items, int type, ScreenComponent component, MyComponentListItemsFragment listener, int spanCount) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.component = component;
        this.listener = listener;
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View root = LayoutInflater.from(this.context).inflate(R.layout.list_my_component_list_grid_space, parent, false);

        return new SpaceViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpaceViewHolder spaceViewHolder = (SpaceViewHolder) holder;

        ShopItem item = this.items.get(position);

        spaceViewHolder.title.setText(item.title);

        // Zero or negative prices hide the price line. Type 3 items fill the per-km string
        // resource with the currency and the formatted number, and other items print the currency,
        // a space and the number.
        if (item.price > 0) {
            if (item.type == 3) {
                spaceViewHolder.price.setText(String.format(Locale.getDefault(), this.context.getString(R.string.courrier_price_per_km), item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            } else {
                spaceViewHolder.price.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            }
            spaceViewHolder.price.setVisibility(View.VISIBLE);
        } else {
            // The price is cleared as well as hidden, so a recycled cell can't keep an old price.
            spaceViewHolder.price.setText("");
            spaceViewHolder.price.setVisibility(View.GONE);
        }

        // Only a null partner name hides the line; an empty string still shows it.
        if (item.partnerName != null) {
            spaceViewHolder.partnerName.setVisibility(View.VISIBLE);
            spaceViewHolder.partnerName.setText(item.partnerName);
        } else {
            spaceViewHolder.partnerName.setVisibility(View.GONE);
        }

        // Prefixed with item.currency, like the price. For example, 25000 in "Rp" prints as "Rp
        // 25.000" in Indonesian.
        if (item.priceBeforeDiscount > 0) {
            spaceViewHolder.priceBeforeDiscount.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)));
            spaceViewHolder.priceBeforeDiscount.setVisibility(View.VISIBLE);
        } else {
            // The old discount text is left in place and only hidden, because visibility alone
            // decides whether it shows.
            spaceViewHolder.priceBeforeDiscount.setVisibility(View.GONE);
        }
        // The strike-through flag is OR-ed into the existing paint flags on every bind. Setting it
        // again changes nothing, and the flag applies even while the view is hidden.
        spaceViewHolder.priceBeforeDiscount.setPaintFlags(spaceViewHolder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the first image is shown, so imageUrls needs at least one entry or the index throws
        // ArrayIndexOutOfBoundsException. Glide shows the shared placeholder options while it
        // loads.
        String url = "https://www.builder.example/api/listimage/" + item.imageUrls[0];
        Glide.with(this.context).load(url).apply(AppUtils.createPlaceholderOptions()).into(spaceViewHolder.image);

        // Type 4 shrinks the title and price, and any larger type shrinks them further along with
        // the partner name. The price before discount keeps its layout size in every case.
        // getDimension returns pixels, which is why COMPLEX_UNIT_PX is used.
        if (this.type == 4) {
            spaceViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_very_small));
            spaceViewHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_very_small));
        } else if (this.type > 4) {
            spaceViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_xvery_small));
            spaceViewHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_xvery_small));
            spaceViewHolder.partnerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_xvery_small));
        }

        // A new listener is made on each bind so it captures the item at this position.
        spaceViewHolder.itemView.setOnClickListener(new OpenListClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because its size is read directly.
        return this.items.size();
    }

    /**
     * Caches the five views of list_my_component_list_grid_space.
     */
    public static class SpaceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final TextView partnerName;
        public final TextView priceBeforeDiscount;

        public SpaceViewHolder(View root) {
            super(root);
            this.image = root.findViewById(R.id.image);
            this.title = root.findViewById(R.id.title);
            this.price = root.findViewById(R.id.price);
            this.partnerName = root.findViewById(R.id.partner_name);
            this.priceBeforeDiscount = root.findViewById(R.id.price_before_discount);
        }
    }
}
