/*
 * RecyclerView adapter that shows the shop items of a list component as grid cells with title,
 * optional price and image. Each bind fills a GridViewHolder, formats the price for the default
 * locale, loads the first image URL with Glide and attaches a MyListClickListener that opens the
 * item's edit screen.
 */
package app.myapp.ui;

import android.content.Context;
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
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class MyListGridAdapter extends RecyclerView.Adapter {

    /**
     * Holds the image and two text views, looked up once per inflated cell so binds skip
     * findViewById.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public final TextView topText;

        public final TextView bottomText;

        public GridViewHolder(View view) {
            super(view);
            this.image = view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            this.topText = view.findViewById(R.id.top_text);
            this.bottomText = view.findViewById(R.id.bottom_text);
        }
    }

    public final Context context;

    public final ArrayList<ShopItem> items;

    public final ScreenComponent component;

    public MyListGridAdapter(Context context, ArrayList<ShopItem> items, ScreenComponent component) {
        this.context = context;
        this.items = items;
        this.component = component;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder viewHolder = (GridViewHolder)holder;
        ShopItem item = items.get(position);
        viewHolder.topText.setText(item.title);

        // A price of zero or below hides the price line, and its text is cleared too so a recycled
        // cell keeps no old price.
        if (item.price > 0) {
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            // Type 3 uses the courrier_price_per_km string; the plain branch turns currency "USD"
            // and price 1500 into "USD 1,500" under an English locale.
            if (item.type == 3) {
                viewHolder.bottomText.setText(String.format(Locale.getDefault(), context.getString(R.string.courrier_price_per_km), item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            } else {
                viewHolder.bottomText.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            }
        } else {
            viewHolder.bottomText.setText("");
            viewHolder.bottomText.setVisibility(View.GONE);
        }

        String imageUrl = UrlBuilder.start("https://www.app-builder.example/api/listimage/").append(items.get(position).imageUrls[0]).toString();
        Glide.with(context).load(imageUrl).apply(AppUtils.createPlaceholderOptions()).into(viewHolder.image);

        // A new listener on each bind ties the click to the item now shown in this recycled cell.
        viewHolder.itemView.setOnClickListener(new MyListClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_my_app_list_grid_info, parent, false);
        return new GridViewHolder(itemView);
    }
}
