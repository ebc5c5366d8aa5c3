package app.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ShopItem;
import app.mylist3.MyListPlaceFragment;
import app.util.ShowcaseTypeHelper;
import app.util.UrlBuilder;

/**
 * Adapter for my component list in My Component Menu
 * rendering list of available my list
 */
public class MyListAdapter extends RecyclerView.Adapter {
    public final Context context; // used for get string resource and context for "glide" library.
    public final ArrayList<ShopItem> items;
    public final String componentId;
    /**
     * This fragment receives the update-screen result (request code 121) and the visibility change
     * requests.
     */
    public final MyListPlaceFragment presenter;

    public MyListAdapter(Context context,
                         ArrayList<ShopItem> items, String componentId, MyListPlaceFragment presenter) {
        this.context = context;
        this.items = items;
        this.componentId = componentId;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyListViewHolder myHolder = (MyListViewHolder) holder;

        // Retrieve data of Shop Item in given position.

        ShopItem item = items.get(position);

        // Only the first image is shown, so every item needs at least one entry in imageUrls.
        String url = UrlBuilder.createBuilder("https://www.appbuilder.example/api/listimage/")
                .append(item.imageUrls[0])
                .toString();

        ShowcaseTypeHelper.applyShowcaseImage(
                15,
                Glide.with(context)
                        .load(url))
                .into(myHolder.icon);

        /** Assign the string text of title Widget */
        myHolder.title.setText(item.title);

        /** Assign the text to detail Widget */

        if (item.price > 0) {
            /** Check if the item type is courier tarif */
            if (item.type == 3) {
                // Type 3 uses the per-km price string. Prices use locale grouping: 15000 in an
                // en-US locale formats as "15,000". A price of 0 or less shows nothing.
                myHolder.detail.setText(String.format(Locale.getDefault(),
                        context.getString(R.string.courrier_price_per_km), item.currency,
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            } else {
                myHolder.detail.setText(String.format(Locale.getDefault(), "%s %s", item.currency,
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            }

        } else {
            myHolder.detail.setText("");
        }

        // Rows are recycled, so the partner name is shown or hidden on every bind.
        if (item.partnerName != null){
            myHolder.partnerName.setVisibility(View.VISIBLE);
            myHolder.partnerName.setText(item.partnerName);
        }else{
            myHolder.partnerName.setVisibility(View.GONE);
        }

        // ORing in the strike-through flag is idempotent, so rebinding keeps a single
        // strike-through. When there is no discount the view is hidden and its text cleared.
        if (item.priceBeforeDiscount > 0){
            myHolder.priceBeforeDiscount.setVisibility(View.VISIBLE);
            myHolder.priceBeforeDiscount.setText(String.format(Locale.getDefault(), "%s %s", item.currency,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)));

            // add the strike-through to the text
            myHolder.priceBeforeDiscount.setPaintFlags(myHolder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }else{
            myHolder.priceBeforeDiscount.setVisibility(View.GONE);
            myHolder.priceBeforeDiscount.setText("");

        }

        /** set the cart icon */
        if (item.purchasable && item.type == 0) {
            // The cart layout is shown only for purchasable items of type 0.
            myHolder.cartLayout.setVisibility(View.VISIBLE);
        } else {
            myHolder.cartLayout.setVisibility(View.GONE);
        }

        /** set the quantity of the cart */
        myHolder.quantity.setText("0");


        // Assign onClick listener to handle click event on list context.

        myHolder.itemView.setOnClickListener(new MyListEditClickListener(this, item));

        // Assign onSwitch listener and handle visibility (hide and show) acts

        myHolder.statusSwitch.setOnCheckedChangeListener(null);
        myHolder.statusSwitch.setChecked(item.status == 1);

        // Status 1 means active. Any other value shows as non-active, matching the -1 that
        // ListStatusCheckListener sends.
        if (item.status == 1) {
            myHolder.statusSwitch.setText(R.string.my_list_product_status_active);
        } else {
            myHolder.statusSwitch.setText(R.string.my_list_product_status_non_active);
        }

        // The listener is attached after setChecked, so this item's listener does not fire for the
        // state set during binding.
        myHolder.statusSwitch.setOnCheckedChangeListener(new ListStatusCheckListener(this, myHolder, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemLayoutView = inflater.inflate(R.layout.list_my_component_list_list, parent, false);
        // The row layout must hold every view looked up in MyListViewHolder.
        return new MyListViewHolder(itemLayoutView);
    }

    /**
     * ViewHolder class representing each row displayed in my item list view
     * it consist of {@link ImageView} for displaying
     * item image, {@link TextView}s for the name, price detail,
     * partner name, price before discount and quantity,
     * the cart layout and the status switch
     */

    public static class MyListViewHolder extends RecyclerView.ViewHolder {

        // Imageview show component icon.

        public final ImageView icon;

        // Textview component name.

        public final TextView title;

        // Textview of the content detail of the item

        public final TextView detail;

        // for showing  partner name (if available)
        public final TextView partnerName;

        // the price of an item before a seller/shop made a discount;
        // shown with strike through
        public final TextView priceBeforeDiscount;


        // TextView to show the quantity of the selected
        // item of the list
        public final TextView quantity;

        // Relative layout holding the layout of the cart icon
        public final RelativeLayout cartLayout;

        // hide or show switch button
        public final CustomFontSwitch statusSwitch;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public MyListViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            priceBeforeDiscount = itemView.findViewById(R.id.price_before_discount);
            detail = itemView.findViewById(R.id.detail);
            partnerName = itemView.findViewById(R.id.partner_name);
            statusSwitch = itemView.findViewById(R.id.status_list);
            quantity = itemView.findViewById(R.id.quantity);
            cartLayout = itemView.findViewById(R.id.cart_layout);
        }
    }
}
