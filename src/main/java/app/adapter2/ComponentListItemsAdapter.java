/*
 * Binds a list of ShopItem records into rows of list_my_component_list_list. Each row shows an
 * image, a title, price text, a partner name, an earlier price struck through, a cart area and an
 * active/inactive switch. Tapping a row gives the item to ComponentListItemClickListener, which
 * opens MyListUpdateActivity. Toggling the switch gives the item to StatusCheckListener, which
 * reports the new status through the listener fragment. Those listener classes read the context,
 * component, listener and layoutType fields directly. Each view is set on both branches of every
 * condition because RecyclerView reuses one holder for different items.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ScreenComponent;
import app.model.ShopItem;
import app.mycomponent.MyComponentListItemsFragment;
import app.util.ShowcaseTypeHelper;
import app.util.UrlBuilder;

public class ComponentListItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<ShopItem> items;
    public final ScreenComponent component;
    public final MyComponentListItemsFragment listener;
    /**
     * Not used when binding. ComponentListItemClickListener sends it as the selected_mode extra.
     */
    public final int layoutType;

    public ComponentListItemsAdapter(Context context, ArrayList<ShopItem> items, ScreenComponent component, MyComponentListItemsFragment listener, int layoutType) {
        this.context = context;
        this.items = items;
        this.component = component;
        this.listener = listener;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder class.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_my_component_list_list, parent, false);
        return new ComponentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ComponentViewHolder holder = (ComponentViewHolder) viewHolder;
        ShopItem s = items.get(position);

        // Only the first entry of imageUrls is shown, so an item needs at least one image name or
        // this line throws. The name is appended to a fixed API path.
        String url = UrlBuilder.from("https://www.appmaker.example/api/listimage/").append(s.imageUrls[0]).toString();
        RequestBuilder<Drawable> requestBuilder = ShowcaseTypeHelper.applyShowcaseImage(15, Glide.with(context).load(url));
        requestBuilder.into(holder.image);

        holder.title.setText(s.title);

        // A price of zero or less clears the detail text rather than showing a zero amount.
        if (s.price > 0) {
            // Type 3 items are formatted with the courrier_price_per_km string resource. Every
            // other type shows the currency, a space and the amount. For example, currency USD and
            // price 1250 give "USD 1,250" under an English default locale.
            if (s.type == 3) {
                holder.detail.setText(String.format(Locale.getDefault(), context.getString(R.string.courrier_price_per_km), s.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(s.price)));
            } else {
                holder.detail.setText(String.format(Locale.getDefault(), "%s %s", s.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(s.price)));
            }
        } else {
            holder.detail.setText("");
        }

        // A null partner name hides the view, so the row leaves no blank space for it.
        if (s.partnerName != null) {
            holder.partnerName.setVisibility(View.VISIBLE);
            holder.partnerName.setText(s.partnerName);
        } else {
            holder.partnerName.setVisibility(View.GONE);
        }

        // The earlier price uses the same currency-and-amount format as the price. A value of zero
        // or less hides it and clears its text.
        if (s.priceBeforeDiscount > 0) {
            holder.priceBeforeDiscount.setVisibility(View.VISIBLE);
            holder.priceBeforeDiscount.setText(String.format(Locale.getDefault(), "%s %s", s.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(s.priceBeforeDiscount)));
            // The strike-through flag is OR-ed into the existing paint flags, so the other text
            // paint settings are kept.
            holder.priceBeforeDiscount.setPaintFlags(holder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.priceBeforeDiscount.setVisibility(View.GONE);
            holder.priceBeforeDiscount.setText("");
        }

        // The cart area appears only for purchasable items of type 0.
        if (s.purchasable && s.type == 0) {
            holder.cartLayout.setVisibility(View.VISIBLE);
        } else {
            holder.cartLayout.setVisibility(View.GONE);
        }

        // The quantity is reset to "0" on every bind, whatever the holder showed before.
        holder.quantity.setText("0");

        // A fresh listener per bind ties the click to the item now at this position, not the one
        // the holder showed earlier.
        holder.itemView.setOnClickListener(new ComponentListItemClickListener(this, s));

        // Detach the listener of a recycled row so setting the state does not report a change for its old item
        holder.statusSwitch.setOnCheckedChangeListener(null);
        // Status 1 is checked and any other value is unchecked. The label below follows the same
        // rule.
        holder.statusSwitch.setChecked(s.status == 1);

        if (s.status == 1) {
            holder.statusSwitch.setText(R.string.my_list_product_status_active);
        } else {
            holder.statusSwitch.setText(R.string.my_list_product_status_non_active);
        }

        // The listener is attached only after the state and label are set, so it fires only for
        // later user toggles.
        holder.statusSwitch.setOnCheckedChangeListener(new StatusCheckListener(this, holder, s));
    }

    /**
     * Looks up each child view once when the row is created, so binding only sets values. The
     * casts expect the layout ids to have these view classes.
     */
    public static class ComponentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title, detail, partnerName, priceBeforeDiscount, quantity;
        public final RelativeLayout cartLayout;
        public final CustomFontSwitch statusSwitch;

        public ComponentViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            detail = (TextView) itemView.findViewById(R.id.detail);
            partnerName = (TextView) itemView.findViewById(R.id.partner_name);
            priceBeforeDiscount = (TextView) itemView.findViewById(R.id.price_before_discount);
            quantity = (TextView) itemView.findViewById(R.id.quantity);
            cartLayout = (RelativeLayout) itemView.findViewById(R.id.cart_layout);
            statusSwitch = (CustomFontSwitch) itemView.findViewById(R.id.status_list);
        }
    }
}
