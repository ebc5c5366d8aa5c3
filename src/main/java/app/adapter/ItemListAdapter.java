/*
 * Binds a list of ShopItem records to rows inflated from a caller-given layout. Each row shows a
 * remote image, a title and a price, and a tap opens ItemViewAct for that item. The adapter keeps
 * its own items list and passes no items to the base ArrayAdapter, so getCount and getView both
 * read that list. The list must therefore not shrink while the view is showing it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ShopItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class ItemListAdapter extends ArrayAdapter<ShopItem> {

    /**
     * Holds the image, title and price views of one row. getView builds a new holder on every bind
     * and stores it as the row's tag.
     */
    public static class ItemViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView price;

        public ItemViewHolder(View view) {
            this.image = (ImageView) view.findViewById(R.id.image);
            this.title = (TextView) view.findViewById(R.id.title);
            this.price = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.price);
        }
    }

    public Context context;
    public int layout;
    public ArrayList<ShopItem> items;

    public ItemListAdapter(Context context, int layout, ArrayList<ShopItem> items) {
        super(context, layout);
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count comes from this adapter's own list, because the base ArrayAdapter was
        // constructed without items.
        return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and a new row is inflated only when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.layout, parent, false);
        }
        ItemViewHolder viewHolder = new ItemViewHolder(convertView);
        convertView.setTag(viewHolder);
        ShopItem item = this.items.get(position);

        // Only the first image name is used, appended to the listing image endpoint. An item whose
        // imageUrls array is empty throws ArrayIndexOutOfBoundsException here.
        String img_url = UrlBuilder.begin("https://www.appmaker.example/api/listimage/").append(item.imageUrls[0]).toString();
        Glide.with(this.context).load(img_url).apply(AppUtils.createPlaceholderOptions()).into(viewHolder.image);
        viewHolder.title.setText(item.title);
        // A price of zero or below clears the text, so a recycled row does not keep the previous
        // item's price. For example, currency "IDR" and price 15000 in an English locale show "IDR
        // 15,000".
        if (item.price > 0) {
            viewHolder.price.setText(String.format(Locale.getDefault(), "%s %s",
                    item.currency,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
        } else {
            viewHolder.price.setText(null);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sends the item's viewUid to ItemViewAct under the
                // selected_list_view_id extra.
                context.startActivity(new Intent(context, ItemViewAct.class).putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", item.viewUid));
            }
        });

        return convertView;
    }

}
