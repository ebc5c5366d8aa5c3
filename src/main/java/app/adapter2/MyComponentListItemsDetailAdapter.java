/*
 * RecyclerView adapter that shows a component's shop items as detail rows. Each row has the first
 * image, title, formatted price, content or a hint, partner name, struck-through old price, a cart
 * area for purchasable type 0 items, and an active/inactive switch. Row taps go to
 * ComponentRowClickListener. Switch changes go to StatusSwitchListener, which reports through the
 * MyComponentListItemsFragment held as callback.
 */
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

import app.model.ScreenComponent;
import app.model.ShopItem;
import app.mycomponent.MyComponentListItemsFragment;
import app.util.ShowcaseTypeHelper;
import app.util.UrlBuilder;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MyComponentListItemsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<ShopItem> items;
    public final MyComponentListItemsFragment callback;
    public final ScreenComponent component;
    public final int viewType;

    public MyComponentListItemsDetailAdapter(Context context, ArrayList<ShopItem> items, ScreenComponent component, MyComponentListItemsFragment callback, int viewType) {
        this.context = context;
        this.items = items;
        this.component = component;
        this.callback = callback;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComponentViewHolder itemHolder = (ComponentViewHolder) holder;
        ShopItem item = items.get(position);

        // Only the first entry of imageUrls is used, appended to the fixed list-image base URL; an
        // empty array throws ArrayIndexOutOfBoundsException.
        String imageUrl = UrlBuilder.create("https://www.builder.example/api/listimage/").append(item.imageUrls[0]).toString();
        // The Glide request passes through ShowcaseTypeHelper.applyShowcaseImage before it is
        // loaded into the row image.
        ShowcaseTypeHelper.applyShowcaseImage(15, Glide.with(context).load(imageUrl)).into(itemHolder.image);
        itemHolder.title.setText(item.title);
        // The price shows only when it is above zero and the type is not 3. For example, currency
        // "USD" and price 15000 in an English locale render as "USD 15,000".
        if (item.price > 0) {
            if (item.type == 3) {
                // Type 3 items keep an empty detail line even when they have a positive price.
                itemHolder.detail.setText("");
            } else {
                itemHolder.detail.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            }
        } else {
            itemHolder.detail.setText("");
        }
        if (item.content != null) {
            itemHolder.content.setText(item.content);
        } else {
            // A null content falls back to the form's content hint string.
            itemHolder.content.setText(context.getString(R.string.my_component_cta_form_content_hint));
        }
        // Visibility is set in both branches, so a recycled row never shows a previous item's
        // partner name.
        if (item.partnerName != null) {
            itemHolder.partnerName.setVisibility(View.VISIBLE);
            itemHolder.partnerName.setText(item.partnerName);
        } else {
            itemHolder.partnerName.setVisibility(View.GONE);
        }
        // The old price uses the same currency and locale format as the price.
        if (item.priceBeforeDiscount > 0) {
            itemHolder.priceBeforeDiscount.setVisibility(View.VISIBLE);
            itemHolder.priceBeforeDiscount.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)));
            // The strike-through flag is OR-ed onto the current flags; the other branch hides and
            // empties the view rather than clearing the flag.
            itemHolder.priceBeforeDiscount.setPaintFlags(itemHolder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            itemHolder.priceBeforeDiscount.setVisibility(View.GONE);
            itemHolder.priceBeforeDiscount.setText("");
        }
        // The cart area shows only for purchasable items of type 0.
        if (item.purchasable && item.type == 0) {
            itemHolder.cartLayout.setVisibility(View.VISIBLE);
        } else {
            itemHolder.cartLayout.setVisibility(View.GONE);
        }
        // Quantity text is reset to "0" on each bind, so a recycled row does not show another
        // item's count.
        itemHolder.quantity.setText("0");
        // A fresh click listener on each bind ties the row to the current item.
        itemHolder.itemView.setOnClickListener(new ComponentRowClickListener(this, item));

        // A recycled holder still carries the listener of its previous item
        itemHolder.statusSwitch.setOnCheckedChangeListener(null);
        // This runs while no listener is attached, so restoring the stored state does not trigger
        // a status update through StatusSwitchListener.
        itemHolder.statusSwitch.setChecked(item.status == 1);
        // Only status 1 counts as active; any other value shows the inactive label.
        if (item.status == 1) {
            itemHolder.statusSwitch.setText(R.string.my_list_product_status_active);
        } else {
            itemHolder.statusSwitch.setText(R.string.my_list_product_status_non_active);
        }

        // Attached last so that only later user changes reach the listener.
        itemHolder.statusSwitch.setOnCheckedChangeListener(new StatusSwitchListener(this, itemHolder, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_my_component_list_list_detail, parent, false);
        return new ComponentViewHolder(view);
    }

    /**
     * Holds the row's child views, looked up once when the holder is created.
     */
    public static class ComponentViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title;
        public final TextView detail;
        public final TextView content;
        public final TextView partnerName;
        public final TextView priceBeforeDiscount;
        public final TextView quantity;
        public final RelativeLayout cartLayout;
        public final CustomFontSwitch statusSwitch;

        public ComponentViewHolder(View view) {
            super(view);
            image = view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = view.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            detail = view.findViewById(R.id.detail);
            content = view.findViewById(com.welvevex.buataplikasiandroid.R.id.content);
            partnerName = view.findViewById(R.id.partner_name);
            priceBeforeDiscount = view.findViewById(R.id.price_before_discount);
            quantity = view.findViewById(R.id.quantity);
            cartLayout = view.findViewById(R.id.cart_layout);
            statusSwitch = view.findViewById(R.id.status_list);
        }
    }
}
