/*
 * ArrayAdapter for list or grid views that shows only each ShopItem's first image and handles taps
 * itself. getView reuses convertView when one is given, loads the image through Glide, and
 * attaches a listener unless clickMode is 0. A tap on a type 8 item in cart mode opens a contact
 * action. Any other tap starts ItemViewAct with the item's viewUid.
 */
package app.cart.list;

import app.util.UrlBuilder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import java.util.ArrayList;

import app.model.OptionItem;
import app.model.ShopItem;
import app.util2.AppUtils;

public class ItemArrayAdapter extends ArrayAdapter<ShopItem> {
    public Context context;
    public int layoutRes;
    public ArrayList<ShopItem> items;
    public boolean cartMode;
    public int clickMode;

    public ItemArrayAdapter(@NonNull Context context, int resource, @NonNull ArrayList<ShopItem> items, boolean cartMode) {
        // The base class is given no list, so getCount reads the count from items instead.
        super(context, resource);
        this.context = context;
        layoutRes = resource;
        this.items = items;
        this.cartMode = cartMode;
        // Starts at 1. Only 0 disables taps, for views returned afterwards.
        clickMode = 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled view is passed in. The layout passed as
        // resource must contain an ImageView with the id image.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);

        ImageView image = convertView.findViewById(R.id.image);
        // imageUrls must be non-null and non-empty for the first entry to be read.
        String img = UrlBuilder.create("https://www.appbuilder.example/api/listimage/").append(items.get(position).imageUrls[0]).toString();
        Glide.with(context).load(img).apply(AppUtils.createPlaceholderOptions()).into(image);

        if (clickMode == 0) {
            convertView.setOnClickListener(null);
        } else {
            // The anonymous listener captures position and reads the item again on each tap.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type 8 in cart mode opens a contact action instead of the item view
                    if (items.get(position).type == 8 && cartMode) {
                        OptionItem item = new OptionItem();
                        item.value = items.get(position).content;
                        item.type = items.get(position).style;
                        AppUtils.openContactAction(context, item);
                    } else {
                        Intent i = new Intent(context, ItemViewAct.class);
                        i.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", items.get(position).viewUid);
                        context.startActivity(i);
                    }
                }
            });
        }
        return convertView;
    }
}
