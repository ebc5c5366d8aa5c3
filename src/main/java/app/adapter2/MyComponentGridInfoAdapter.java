/*
 * Shows a component's list items as grid cells with an image, a title, an optional price and an
 * optional partner name. The type chosen for the whole adapter picks smaller text sizes for denser
 * layouts. Each cell's click goes to a MyListEditIntentListener that gets this adapter and the
 * bound item. The component, listener fragment and spanCount are not read in this file and reach
 * that listener only through the adapter reference.
 */
package app.adapter2;

import android.content.Context;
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

public class MyComponentGridInfoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<ShopItem> items;
    public final int type;
    public final ScreenComponent component;
    public final MyComponentListItemsFragment listener;
    public final int spanCount;

    public MyComponentGridInfoAdapter(Context context, ArrayList<ShopItem> items, int type, ScreenComponent component, MyComponentListItemsFragment listener, int spanCount) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.component = component;
        this.listener = listener;
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View root = LayoutInflater.from(this.context).inflate(R.layout.list_my_component_list_grid_info, parent, false);

        return new GridViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;

        ShopItem item = this.items.get(position);

        gridViewHolder.title.setText(item.title);

        // Zero or negative prices hide the price line. Type 3 items fill the per-km string
        // resource with the currency and the formatted number, and other items print the currency,
        // a space and the number.
        if (item.price > 0) {
            if (item.type == 3) {
                // NumberFormat groups digits by the device locale, so 1500 prints as 1,500 in US
                // English and 1.500 in Indonesian.
                gridViewHolder.price.setText(String.format(Locale.getDefault(), this.context.getString(R.string.courrier_price_per_km), item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            } else {
                gridViewHolder.price.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            }
            gridViewHolder.price.setVisibility(View.VISIBLE);
        } else {
            gridViewHolder.price.setVisibility(View.GONE);
            // The price is cleared as well as hidden, so a recycled cell can't keep an old price.
            gridViewHolder.price.setText("");
        }

        // Only a null partner name hides the line; an empty string still shows it.
        if (item.partnerName != null) {
            gridViewHolder.partnerName.setVisibility(View.VISIBLE);
            gridViewHolder.partnerName.setText(item.partnerName);
        } else {
            gridViewHolder.partnerName.setVisibility(View.GONE);
        }

        // Only the first image is shown, so imageUrls needs at least one entry or the index throws
        // ArrayIndexOutOfBoundsException. Glide shows the shared placeholder options while it
        // loads.
        String url = "https://www.builder.example/api/listimage/" + item.imageUrls[0];
        Glide.with(this.context).load(url).apply(AppUtils.createPlaceholderOptions()).into(gridViewHolder.image);

        // Type 4 shrinks the title and price, and any larger type shrinks them further along with
        // the partner name. Lower types keep the layout sizes. getDimension returns pixels, which
        // is why COMPLEX_UNIT_PX is used.
        if (this.type == 4) {
            gridViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_very_small));
            gridViewHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_very_small));
        } else if (this.type > 4) {
            gridViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_xvery_small));
            gridViewHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_xvery_small));
            gridViewHolder.partnerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.text_size_xvery_small));
        }

        // A new listener is made on each bind so it captures the item at this position.
        gridViewHolder.itemView.setOnClickListener(new MyListEditIntentListener(this, item));
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because its size is read directly.
        return this.items.size();
    }

    /**
     * Caches the four views of list_my_component_list_grid_info.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final TextView partnerName;

        public GridViewHolder(View root) {
            super(root);
            this.image = root.findViewById(R.id.image);
            this.title = root.findViewById(R.id.top_text);
            this.price = root.findViewById(R.id.bottom_text);
            this.partnerName = root.findViewById(R.id.partner_name);
        }
    }
}
