/*
 * Binds the products of one segment as cards, choosing a grid or slide card from the adapter's
 * viewType and small or large text from textSizeMode. Each card shows a rounded image, a name, a
 * price and a struck-through previous price. Its button takes its text color from the segment's
 * hex color or, inside the segment form activity, from that activity, and a closed label marks
 * items that are not open. Button taps go to a ButtonClickListener built with this adapter and the
 * item.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ShopItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class SegmentProductAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ShopItem> items;
    public final int viewType;
    public final String segmentColor;
    public final int textSizeMode;
    public final boolean showSlide;
    public final boolean showStrike;
    public final boolean showClosed;

    public SegmentProductAdapter(
      Context context, ArrayList<ShopItem> items, int viewType,
      String segmentColor, int textSizeMode, boolean showSlide,
      boolean showStrike, boolean showClosed
    ) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
        this.segmentColor = segmentColor;
        this.textSizeMode = textSizeMode;
        this.showSlide = showSlide;
        this.showStrike = showStrike;
        this.showClosed = showClosed;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items != null
                 ? items.size()
                 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // the adapter's own layout type decides, not the recycler's view type
        if(this.viewType == 0)
            itemView = LayoutInflater.from(context).inflate(R.layout.list_my_segment_product, parent, false);
        else
            itemView = LayoutInflater.from(context).inflate(R.layout.list_my_segment_product_slide, parent, false);

        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductViewHolder itemHolder = (ProductViewHolder) holder;
        final ShopItem item = items.get(position);

        // Sizes are set on every bind: mode 1 uses 14 for name and price and 12 for discount and
        // button, and any other mode uses 10 and 8.
        if(textSizeMode == 1) {
            itemHolder.name.setTextSize(2, 14);
            itemHolder.price.setTextSize(2, 14);
            itemHolder.discount.setTextSize(2, 12);
            itemHolder.button.setTextSize(2, 12);
        } else {
            itemHolder.name.setTextSize(2, 10);
            itemHolder.price.setTextSize(2, 10);
            itemHolder.discount.setTextSize(2, 8);
            itemHolder.button.setTextSize(2, 8);
        }

        // Only the first image is used, so each item needs at least one imageUrls entry; the image
        // is drawn with corners rounded by 8.
        String url = UrlBuilder.create("https://www.appmaker.example/api/listimage/")
                       .append(item.imageUrls[0])
                       .toString();

        Glide.with(context)
          .load(url)
          .apply(AppUtils.createRoundedImageOptions(8))
          .into(itemHolder.icon);

        itemHolder.name.setText(item.title);

        // INVISIBLE keeps the price's space so cards stay aligned; the text is still set even for
        // a zero price.
        if(item.price != 0)
            itemHolder.price.setVisibility(View.VISIBLE);
        else
            itemHolder.price.setVisibility(View.INVISIBLE);

        itemHolder.price.setText(String.format(
          Locale.getDefault(),
          "%s %s",
          item.currency,
          NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)
        ));

        // The previous price follows the same rule: when it is 0 it is hidden but still laid out.
        if(item.priceBeforeDiscount != 0)
            itemHolder.discount.setVisibility(View.VISIBLE);
        else
            itemHolder.discount.setVisibility(View.INVISIBLE);

        itemHolder.discount.setText(String.format(
          Locale.getDefault(),
          "%s %s",
          item.currency,
          NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)
        ));

        // Strike-through is added on every bind, whether or not the previous price is shown.
        itemHolder.discount.setPaintFlags(itemHolder.discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The stored color is prefixed with '#' before parsing, so "FF5722" becomes "#FF5722";
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if(segmentColor != null) {
            String onding = UrlBuilder.create("#")
                              .append(segmentColor)
                              .toString();

            itemHolder.button.setTextColor(Color.parseColor(onding));
        } else if(context instanceof MySegmentFormActivity) {
            itemHolder.button.setTextColor(((MySegmentFormActivity) context).pendingIndex);
        }

        itemHolder.button.setOnClickListener(new ButtonClickListener(this, item));

        // Only an isOpen of 1 hides the closed label; any other value shows it.
        if(item.isOpen == 1)
            itemHolder.closedLabel.setVisibility(View.GONE);
        else
            itemHolder.closedLabel.setVisibility(View.VISIBLE);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView price;
        public final TextView discount;
        public final Button button;
        public final TextView closedLabel;

        public ProductViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.product_icon);
            name = itemView.findViewById(R.id.product_name);
            price = itemView.findViewById(R.id.product_price);
            discount = itemView.findViewById(R.id.product_discount);
            button = itemView.findViewById(R.id.product_button);
            closedLabel = itemView.findViewById(R.id.closed);
        }
    }
}
