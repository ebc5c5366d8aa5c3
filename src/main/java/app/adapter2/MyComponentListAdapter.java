/*
 * Binds a list of shop items for a place-list fragment, filling each row with an image, title,
 * formatted price, content, partner name, struck-through original price and a cart area. Each row
 * also carries a status switch: the bind sets its state without firing callbacks, then attaches a
 * ProductStatusListener that reports user toggles back to the owning fragment through adapterHost.
 * Row taps are handed to a ListClickListener built with this adapter and the item.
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

public class MyComponentListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ShopItem> items;
    public final String partnerName;
    /**
     * Owning fragment; ProductStatusListener calls its changeVisibility when a row's switch is
     * toggled.
     */
    public final MyListPlaceFragment adapterHost;

    public MyComponentListAdapter(Context context, ArrayList<ShopItem> data, String partnerName, MyListPlaceFragment fragment) {
        this.context = context;
        this.items = data;
        this.partnerName = partnerName;
        this.adapterHost = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_my_component_list_list_detail, parent, false);

        return new MyComponentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyComponentViewHolder itemHolder = (MyComponentViewHolder) holder;
        final ShopItem item = items.get(position);

        // Only the first image is used, so every item needs at least one entry in imageUrls.
        String url = UrlBuilder.create("https://www.appmaker.example/api/listimage/")
                       .append(item.imageUrls[0])
                       .toString();

        ShowcaseTypeHelper.applyShowcaseImage(15, Glide.with(context).load(url)).into(itemHolder.image);

        itemHolder.title.setText(item.title);

        // A price line appears only for a positive price and a type other than 3; for example,
        // currency "USD" and price 1500 under an English locale give "USD 1,500".
        if(item.price > 0L) {
            if(item.type == 3)
                itemHolder.detail.setText("");
            else {
                itemHolder.detail.setText(String.format(
                  Locale.getDefault(),
                  "%s %s",
                  item.currency,
                  NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)
                ));
            }
        } else {
            itemHolder.detail.setText("");
        }

        // A null content falls back to the hint text, so a missing content shows the hint instead
        // of nothing.
        if(item.content != null)
            itemHolder.content.setText(item.content);
        else
            itemHolder.content.setText(context.getString(R.string.my_component_cta_form_content_hint));

        // Uses the item's own partner name, not the adapter's partnerName field; GONE removes the
        // line's space when the name is absent.
        if(item.partnerName != null) {
            itemHolder.partnerName.setVisibility(View.VISIBLE);
            itemHolder.partnerName.setText(item.partnerName);
        } else {
            itemHolder.partnerName.setVisibility(View.GONE);
        }

        // The strike-through flag is only ever added to the paint flags; rows without a discount
        // hide the view instead of removing the flag.
        if(item.priceBeforeDiscount > 0) {
            itemHolder.priceBeforeDiscount.setVisibility(View.VISIBLE);
            itemHolder.priceBeforeDiscount.setText(String.format(
              Locale.getDefault(),
              "%s %s",
              item.currency,
              NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)
            ));
            itemHolder.priceBeforeDiscount.setPaintFlags(
              itemHolder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
            );
        } else {
            itemHolder.priceBeforeDiscount.setVisibility(View.GONE);
            itemHolder.priceBeforeDiscount.setText("");
        }

        // The cart area shows only for purchasable items of type 0.
        if(item.purchasable && item.type == 0)
            itemHolder.cartLayout.setVisibility(View.VISIBLE);
        else
            itemHolder.cartLayout.setVisibility(View.GONE);

        // Quantity is reset to "0" on every bind, so a recycled view never shows another row's
        // count.
        itemHolder.quantity.setText("0");
        itemHolder.itemView.setOnClickListener(new ListClickListener(this, item));
        // The old listener is removed before setChecked; otherwise, restoring a recycled row's
        // state would fire ProductStatusListener, disable the switch and send a visibility change
        // the user never made.
        itemHolder.statusSwitch.setOnCheckedChangeListener(null);
        itemHolder.statusSwitch.setChecked(item.status == 1);

        if(item.status == 1)
            itemHolder.statusSwitch.setText(R.string.my_list_product_status_active);
        else
            itemHolder.statusSwitch.setText(R.string.my_list_product_status_non_active);

        // Attached last, so only later user toggles reach the listener.
        itemHolder.statusSwitch.setOnCheckedChangeListener(new ProductStatusListener(this, itemHolder, item));
    }

    public static class MyComponentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView detail;
        public final TextView content;
        public final TextView partnerName;
        public final TextView priceBeforeDiscount;
        public final TextView quantity;
        public final RelativeLayout cartLayout;
        public final CustomFontSwitch statusSwitch;

        public MyComponentViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            detail = itemView.findViewById(R.id.detail);
            content = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.content);
            partnerName = itemView.findViewById(R.id.partner_name);
            priceBeforeDiscount = itemView.findViewById(R.id.price_before_discount);
            quantity = itemView.findViewById(R.id.quantity);
            cartLayout = itemView.findViewById(R.id.cart_layout);
            statusSwitch = itemView.findViewById(R.id.status_list);
        }
    }
}
