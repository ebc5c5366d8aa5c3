/*
 * ListView adapter that shows one image cell per shop item of a list component and opens that
 * item's edit screen on tap. Rows are inflated from the given layout or recycled, and the first
 * image URL of each item is loaded with Glide. A tap launches MyListUpdateActivity with the
 * component and item ids and asks for a result with request code 121.
 */
package app.myapp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import java.util.ArrayList;

import app.model.ScreenComponent;
import app.model.ShopItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class MyListArrayAdapter extends ArrayAdapter<ShopItem> {

    public Context context;

    public ScreenComponent component;

    public int layoutId;

    /**
     * Backing list read directly by getCount and getView; the ArrayAdapter superclass is given no
     * items, so changes must go to this list.
     */
    public ArrayList<ShopItem> items;

    public MyListArrayAdapter(Context context, int layoutId, ArrayList<ShopItem> items, ScreenComponent component) {
        super(context, layoutId);
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.component = component;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous item's click listener until it is replaced
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }

        // Get the data item for this position
        final ShopItem item = items.get(position);
        ImageView image = convertView.findViewById(R.id.image);
        // Only the first entry of imageUrls is used, appended to the list image endpoint.
        String imageUrl = UrlBuilder.start("https://www.app-builder.example/api/listimage/").append(item.imageUrls[0]).toString();
        Glide.with(context).load(imageUrl).apply(AppUtils.createPlaceholderOptions()).into(image);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an AppCompatActivity, since the result is requested through
                // it.
                Intent intent = new Intent(getContext(), MyListUpdateActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", component.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", item.uniqueId);
                ((AppCompatActivity)getContext()).startActivityForResult(intent, 121);
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }
}
