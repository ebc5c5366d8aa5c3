/*
 * List adapter for shop items. It fills each row with the item's first image, its title and a
 * formatted price, and on tap opens the item view screen with the item's view id. Rows come from
 * this class's own items list: the super constructor gets no data, so getCount and getView must
 * read that list.
 */
package app.adapter5;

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

import app.util2.AppUtils;

import app.model.ShopItem;

public class ProductListAdapter extends ArrayAdapter<ShopItem> {
    public Context context;
    public int layoutResource;
    public ArrayList<ShopItem> items;

    public ProductListAdapter(Context context, int layoutResource, ArrayList<ShopItem> items) {
        super(context, layoutResource);
        this.context = context;
        this.layoutResource = layoutResource;
        this.items = items;
    }

    @Override public int getCount() {
        return this.items.size();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
            convertView = layoutInflater.inflate(this.layoutResource, parent, false);
        }
        // A holder is built and set as the tag on every bind, recycled rows included, so the view
        // lookups run each time.
        ProductViewHolder holder = new ProductViewHolder(convertView);
        convertView.setTag(holder);
        final ShopItem item = this.items.get(position);
        // Only imageUrls[0] is used; an item with an empty imageUrls array throws an index error
        // here.
        String image_url = new StringBuilder("https://www.appbuilder.example/api/listimage/")
                .append(item.imageUrls[0])
                .toString();
        Glide.with(this.context).load(image_url).apply(AppUtils.createPlaceholderOptions()).into(holder.image);
        holder.title.setText(item.title);
        // A price of 0 or below clears the text, so a recycled row shows no stale price. For
        // example, currency "IDR" and price 15000 in a US English locale give "IDR 15,000".
        if (item.price > 0) {
            holder.price.setText(String.format(Locale.getDefault(),
                    "%s %s", item.currency,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
        } else {
            holder.price.setText(null);
        }
        // A new listener replaces the earlier one on a recycled row, so each click opens the item
        // now bound to this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(context, ItemViewAct.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", item.viewUid);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public static class ProductViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView price;

        public ProductViewHolder(View view) {
            this.image = view.findViewById(R.id.image);
            this.title = view.findViewById(R.id.title);
            this.price = view.findViewById(com.welvevex.buataplikasiandroid.R.id.price);
        }
    }
}
