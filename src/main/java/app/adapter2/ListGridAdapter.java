/*
 * Binds ShopItem entries into grid cells inflated from one layout. Each cell shows a title, a
 * price, a partner name, a struck-through pre-discount price and the item's first image. Text
 * shrinks when the column count is 4 or more; within this class, columns affects nothing but text
 * size. Each bind attaches a ListItemClickListener, so tapping a cell opens the update screen from
 * the host fragment.
 */
package app.adapter2;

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
import app.mylist3.MyListPlaceFragment;
import app.util.ViewUtils;
import app.util2.AppUtils;

public class ListGridAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Read directly, with no copy, for both count and binding.
     */
    public final ArrayList<ShopItem> items;
    /**
     * Passed on to ListItemClickListener. The displayed price text uses each item's own currency
     * field instead.
     */
    public final String currency;
    public final int columns;
    /**
     * Fragment that launches the update screen, so results return to it.
     */
    public final MyListPlaceFragment host;

    public ListGridAdapter(Context context, ArrayList<ShopItem> items, int columns, MyListPlaceFragment host, String currency) {
        this.context = context;
        this.items = items;
        this.columns = columns;
        this.host = host;
        this.currency = currency;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ListViewHolder listViewHolder = (ListViewHolder) holder;
        ShopItem item = items.get(position);

        listViewHolder.title.setText(item.title);

        // A zero or negative price hides the field and also clears its text. Visibility and text
        // are set on both branches because holders are recycled between items.
        if (item.price > 0) {
            // Type 3 items are priced per km
            if (item.type == 3) {
                listViewHolder.price.setText(String.format(Locale.getDefault(), context.getString(R.string.courrier_price_per_km), item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            } else {
                // Grouping follows the default locale. Example: currency "Rp" and price 15000 give
                // "Rp 15,000" under a US locale and "Rp 15.000" under an Indonesian one.
                listViewHolder.price.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            }
            listViewHolder.price.setVisibility(View.VISIBLE);
        } else {
            listViewHolder.price.setText("");
            listViewHolder.price.setVisibility(View.GONE);
        }

        // Shown only when a partner name is present, and hidden otherwise so a recycled cell does
        // not keep an old name.
        if (item.partnerName != null) {
            listViewHolder.partnerName.setVisibility(View.VISIBLE);
            listViewHolder.partnerName.setText(item.partnerName);
        } else {
            listViewHolder.partnerName.setVisibility(View.GONE);
        }

        if (item.priceBeforeDiscount > 0) {
            listViewHolder.priceBeforeDiscount.setVisibility(View.VISIBLE);
            // Uses the same default-locale grouping. Example: 20000 gives "Rp 20.000" where dots
            // group thousands.
            listViewHolder.priceBeforeDiscount.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)));
        } else {
            listViewHolder.priceBeforeDiscount.setVisibility(View.GONE);
        }
        // The strike-through flag is ORed in on every bind whether or not the view is shown.
        // Repeating the OR leaves the flags unchanged.
        listViewHolder.priceBeforeDiscount.setPaintFlags(listViewHolder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the first image is used, so imageUrls must have at least one entry or this throws.
        String url = "https://www.appmaker.example/api/listimage/" + item.imageUrls[0];
        Glide.with(context).load(url)
                .apply(AppUtils.createPlaceholderOptions())
                .into(listViewHolder.icon);

        // Exactly 4 columns shrink the title and price. More than 4 use the smaller size and
        // include the partner name. Fewer than 4 make no size call here.
        if (columns == 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, listViewHolder.title, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, listViewHolder.price, 0);
        } else if (columns > 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, listViewHolder.title, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, listViewHolder.price, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, listViewHolder.partnerName, 0);
        }

        // A new listener per bind captures the item now at this position.
        listViewHolder.itemView.setOnClickListener(new ListItemClickListener(this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single cell type, so viewType is ignored.
        View header = LayoutInflater.from(context).inflate(R.layout.list_my_component_list_grid_space, parent, false);
        return new ListViewHolder(header);
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView price;
        public final TextView partnerName;
        public final TextView priceBeforeDiscount;
        public final ImageView icon;

        public ListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            price = itemView.findViewById(R.id.price);
            partnerName = itemView.findViewById(R.id.partner_name);
            priceBeforeDiscount = itemView.findViewById(R.id.price_before_discount);
        }
    }
}
