/*
 * Shows one component's shop items as grid cells with a title, an optional price line, an optional
 * partner name and the item's first image. layoutType only shrinks text sizes for denser grids.
 * Tapping a cell creates a ListEditClickListener, which uses this adapter's host and componentId
 * to open the edit screen.
 */
package app.adapter2;

import android.content.Context;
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

public class MyListGridAdapter extends RecyclerView.Adapter<MyListGridAdapter.ListViewHolder> {
    public final MyListPlaceFragment host;
    public final Context context;
    public final ArrayList<ShopItem> items;
    /**
     * Because this is final, every cell of one adapter gets the same text sizes: 4 gives very
     * small, above 4 gives extra small (partner name included), and below 4 keeps the layout's
     * sizes.
     */
    public final int layoutType;
    public final String componentId;

    public MyListGridAdapter(Context context,
                             ArrayList<ShopItem> items,
                             int layoutType,
                                 MyListPlaceFragment host,
                             String componentId) {
        this.context = context;
        this.items = items;
        this.layoutType = layoutType;
        this.host = host;
        this.componentId = componentId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_my_component_list_grid_info, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {

        ShopItem item = items.get(position);
        holder.topText.setText(item.title);

        // A price of zero or less hides the price line and blanks it, so a recycled cell shows no
        // stale price.
        if (item.price > 0) {
            holder.bottomText.setVisibility(View.VISIBLE);
            // Type 3 fills the per-kilometre string with the currency and the price. Other types
            // print the currency, a space, then the price grouped by the default locale's
            // NumberFormat.
            if (item.type == 3) { // Kurir
                holder.bottomText.setText(String.format(Locale.getDefault(), context.getString(R.string.courrier_price_per_km),
                        item.currency,
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            } else {
                // String format Local agar pemisah ribuan otomatis (100.000)
                holder.bottomText.setText(String.format(Locale.getDefault(), "%s %s", item.currency,
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            }
        } else {
            holder.bottomText.setVisibility(View.GONE);
            holder.bottomText.setText("");
        }


        // A null partner name hides that row; any other value, empty included, shows it.
        if (item.partnerName != null) {
            holder.partnerName.setVisibility(View.VISIBLE);
            holder.partnerName.setText(item.partnerName);
        } else {
            holder.partnerName.setVisibility(View.GONE);
        }

        StringBuilder builder = new StringBuilder("https://www.appbuilder.example/api/listimage/");
        // Only the first image is used, so imageUrls must hold at least one element or this throws
        // ArrayIndexOutOfBoundsException.
        builder.append(item.imageUrls[0]);
        Glide.with(context).load(builder.toString())
                .apply(AppUtils.createPlaceholderOptions()).
                into(holder.image);

        if (layoutType == 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, holder.topText, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, holder.bottomText, 0);
        } else if (layoutType > 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.topText, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.bottomText, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.partnerName, 0);
        }

        // The listener captures this adapter and the item bound at this position.
        holder.itemView.setOnClickListener(new ListEditClickListener(this, item));
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView topText;
        public final TextView bottomText;
        public final TextView partnerName;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            topText = itemView.findViewById(R.id.top_text);
            bottomText = itemView.findViewById(R.id.bottom_text);
            partnerName = itemView.findViewById(R.id.partner_name);
        }
    }
}
