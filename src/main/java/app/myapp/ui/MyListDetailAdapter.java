/*
 * Lists the items of a list component in a detailed layout. Each row shows the first image, loaded
 * by Glide from the list-image base address, plus the title, a price line and the item's content
 * text. A positive price shows as "currency amount" unless the item's type is 3; type 3 and
 * non-positive prices leave the price line empty. Tapping a row goes to MyListEditClickListener,
 * which reads this adapter's context and component to open the item editor.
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ScreenComponent;
import app.model.ShopItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class MyListDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class MyListDetailViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView detail;
        public final TextView content;

        public MyListDetailViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            detail = (TextView) view.findViewById(R.id.detail);
            content = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.content);
        }
    }

    public final Context context;
    public final ArrayList<ShopItem> items;
    /**
     * The component whose uniqueId MyListEditClickListener sends as the selected component id.
     */
    public final ScreenComponent listener;

    public MyListDetailAdapter(Context context, ArrayList<ShopItem> items, ScreenComponent listener) {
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
        MyListDetailViewHolder itemHolder = (MyListDetailViewHolder) holder;
        ShopItem item = items.get(position);

        // imageUrls must hold at least one entry; only the first is shown, and an empty array
        // throws here.
        String url = UrlBuilder.from("https://www.appmaker.example/api/listimage/").append(item.imageUrls[0]).toString();
        Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(itemHolder.icon);
        itemHolder.title.setText(item.title);

        if (item.price > 0) {
            // Type 3 items show no price here, even when their price is positive.
            if (item.type == 3) {
                itemHolder.detail.setText("");
            } else {
                String price = NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price);
                itemHolder.detail.setText(String.format(Locale.getDefault(), "%s %s", item.currency, price));
            }
        } else
            itemHolder.detail.setText("");

        // A new listener per bind keeps a recycled row tied to its current item.
        itemHolder.itemView.setOnClickListener(new MyListEditClickListener(this, item));
        itemHolder.content.setText(item.content);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int typeId) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.list_my_app_list_list_detail, viewGroup, false);
        return new MyListDetailViewHolder(itemView);
    }

}
