/*
 * Shows the items of a list component, one row per ShopItem. Each row shows the first image,
 * loaded by Glide from the list-image base address, plus the title and a price line. The price
 * line depends on price and type: a positive price with type 3 goes through the courier per-km
 * string resource, other positive prices show as "currency amount", and zero or negative prices
 * leave it empty. Tapping a row goes to a MyListUpdateOpenListener built with this adapter and the
 * item.
 */
package app.myapp.ui;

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

import app.model.ScreenComponent;
import app.model.ShopItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MyAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caches a row's image, title and price views.
     */
    public static class MyAppListViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView detail;

        public MyAppListViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            detail = (TextView) view.findViewById(R.id.detail);
        }
    }

    public final Context context;
    public final ArrayList<ShopItem> items;
    public final ScreenComponent listener;

    public MyAppListAdapter(Context context, ArrayList<ShopItem> items, ScreenComponent listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyAppListViewHolder itemHolder = (MyAppListViewHolder) holder;
        ShopItem item = items.get(position);

        // imageUrls must hold at least one entry; only the first is shown, and an empty array
        // throws here.
        String url = UrlBuilder.from("https://www.appmaker.example/api/listimage/").append(item.imageUrls[0]).toString();
        Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(itemHolder.icon);
        itemHolder.title.setText(item.title);

        // Example: price 12500, currency "Rp" and type 1 show "Rp 12,500" under an English default
        // locale. With type 3, the per-km resource receives the currency and then the formatted
        // amount.
        if (item.price > 0) {
            if (item.type == 3) {

                String currency = context.getString(R.string.courrier_price_per_km);
                String price = NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price);
                itemHolder.detail.setText(String.format(Locale.getDefault(), currency, item.currency, price));
            } else {
                String price = NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price);
                itemHolder.detail.setText(String.format(Locale.getDefault(), "%s %s", item.currency, price));
            }
        } else
            itemHolder.detail.setText("");

        // A new listener per bind keeps a recycled row tied to its current item.
        itemHolder.itemView.setOnClickListener(new MyListUpdateOpenListener(this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int typeId) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.list_my_app_list_list, viewGroup, false);
        return new MyAppListViewHolder(itemView);
    }

}
