/*
 * Shows shop items as grid rows with an image, title, price and struck-through original price.
 * Tapping a row opens MyListUpdateActivity for that item. The pricing component is not used while
 * binding; MyListUpdateClickListener reads its id and this adapter's context when it launches.
 * Image addresses are built from a fixed base URL plus the item's first image name.
 */
package app.myapp.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ScreenComponent;
import app.model.ShopItem;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ProductListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ShopItem> products;
    public final ScreenComponent pricing;

    public ProductListAdapter(Context context, ArrayList<ShopItem> products, ScreenComponent pricing) {
        this.context = context;
        this.products = products;
        this.pricing = pricing;
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so the product list must not be null.
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductHolder productHolder = (ProductHolder) holder;
        ShopItem item = products.get(position);

        productHolder.title.setText(item.title);

        // A price of zero or less clears the price text and hides the view.
        if (item.price > 0) {
            // Type 3 uses the courrier_price_per_km pattern with the currency and number. Other
            // types show the currency, a space and the grouped number; for example, a currency of
            // Rp and 15000 give Rp 15,000 in an English locale.
            if (item.type == 3) {
                productHolder.price.setText(String.format(Locale.getDefault(), context.getString(R.string.courrier_price_per_km), item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            } else {
                productHolder.price.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            }
            productHolder.price.setVisibility(View.VISIBLE);
        } else {
            productHolder.price.setText("");
            productHolder.price.setVisibility(View.GONE);
        }

        // Shown only when above zero, and always with the fixed Rp prefix rather than the item's
        // currency.
        if (item.priceBeforeDiscount > 0) {
            productHolder.priceBeforeDiscount.setVisibility(View.VISIBLE);
            productHolder.priceBeforeDiscount.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)));
        } else {
            productHolder.priceBeforeDiscount.setVisibility(View.GONE);
        }

        // The strike-through flag is ORed in on every bind, visible or not. Setting it again
        // changes nothing once it is already set.
        productHolder.priceBeforeDiscount.setPaintFlags(productHolder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // imageUrls must have at least one entry: an empty array throws
        // ArrayIndexOutOfBoundsException, and a null one throws NullPointerException.
        String productImageUrl = "https://www.appmaker.example/api/listimage/" + products.get(position).imageUrls[0];
        Glide.with(context).load(productImageUrl).apply(AppUtils.createPlaceholderOptions()).into(productHolder.image);

        // The listener holds this adapter and item, so the launch uses the item this row currently
        // shows.
        productHolder.itemView.setOnClickListener(new MyListUpdateClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.list_my_app_list_grid_space, parent, false));
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final TextView priceBeforeDiscount;

        public ProductHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            price = itemView.findViewById(R.id.price);
            priceBeforeDiscount = itemView.findViewById(R.id.price_before_discount);
        }

    }

}
