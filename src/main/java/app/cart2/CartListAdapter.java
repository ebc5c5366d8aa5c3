/*
 * Shows cart rows with quantity steppers that change each ShopItem's qty and then ask the
 * CartFragment to recompute totals. Listeners are attached once per inflated row. They find their
 * item through the button's tag, and getView resets that tag on every bind, so a recycled row
 * edits the item it now shows.
 */
package app.cart2;

import app.cart.CartFragment;
import app.model.ShopItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CartListAdapter extends ArrayAdapter<ShopItem> {
    public Context context;
    public int layoutResId;
    public ArrayList<ShopItem> items;
    /**
     * Called after every quantity change so the totals follow the items' qty.
     */
    public CartFragment changeListener;

    public CartListAdapter(Context context, int layoutResId, ArrayList<ShopItem> items,
                           CartFragment changeListener) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.changeListener = changeListener;
    }

    public int getCount() {
        return items.size();
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ShopItem item = items.get(position);
        final CartListHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(layoutResId, parent, false);
            viewHolder = new CartListHolder(view);
            view.setTag(viewHolder);

            // Minus Button
            viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the tag set at bind time rather than a captured item, so a recycled row
                    // edits its current item.
                    ShopItem item = (ShopItem) view.getTag();
                    try {
                        int qty = Integer.parseInt(viewHolder.quantity.getText().toString());
                        if (qty > 0) viewHolder.quantity.setText(String.valueOf(qty - 1));
                        item.qty = Integer.parseInt(viewHolder.quantity.getText().toString());
                    } catch (NumberFormatException e) {
                        viewHolder.quantity.setText("0");
                        // A non-numeric field also zeroes the item's qty, so the totals match the
                        // 0 that is shown.
                        item.qty = 0;
                    }
                    changeListener.updateTotals();
                }
            });

            // Plus Button
            viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopItem item = (ShopItem) view.getTag();
                    try {
                        int qty = Integer.parseInt(viewHolder.quantity.getText().toString());
                        // useQuantity 0 lifts the maxQty cap: with maxQty 2, qty 2 and useQuantity
                        // 0, a tap shows 3.
                        if (qty < item.maxQty || item.useQuantity == 0) {
                            viewHolder.quantity.setText(String.valueOf(qty + 1));
                        }
                        item.qty = Integer.parseInt(viewHolder.quantity.getText().toString());
                    } catch (NumberFormatException e) {
                        viewHolder.quantity.setText("0");
                        item.qty = 0;
                    }
                    changeListener.updateTotals();
                }
            });
        } else {
            // The new holder finds the same child views, so the listeners set at inflation still
            // point at this row's widgets.
            viewHolder = new CartListHolder(view);
            view.setTag(viewHolder);
        }
        // Rebinding these tags is what points the existing listeners at this item.
        viewHolder.minusButton.setTag(item);
        viewHolder.plusButton.setTag(item);

        // Needs at least one image URL per item.
        String url = UrlBuilder.builder("https://www.shop-backend.example/api/listimage/").append(item.imageUrls[0]).toString();
        Glide.with(context).load(url).apply(
                AppUtils.createPlaceholderOptions()).into(viewHolder.image);
        viewHolder.title.setText(item.title);
        viewHolder.price.setText(String.format(Locale.getDefault(),
                "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
        // Shown from item.qty on each bind, so the steppers start from the stored value.
        viewHolder.quantity.setText(String.valueOf(item.qty));
        return view;
    }

    /**
     * Holds row widgets only and no position, because the buttons' tags carry the item.
     */
    public static class CartListHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final TextView quantity;
        public final Button minusButton;
        public final Button plusButton;

        public CartListHolder(View row) {
            image = row.findViewById(R.id.image);
            title = row.findViewById(R.id.title);
            price = row.findViewById(com.welvevex.buataplikasiandroid.R.id.price);
            quantity = row.findViewById(com.welvevex.buataplikasiandroid.R.id.quantity);
            minusButton = row.findViewById(com.welvevex.buataplikasiandroid.R.id.minus);
            plusButton = row.findViewById(com.welvevex.buataplikasiandroid.R.id.plus);
        }
    }
}
