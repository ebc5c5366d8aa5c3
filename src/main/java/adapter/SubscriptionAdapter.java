/*
 * RecyclerView adapter for choosing a subscription plan from DataHolder items: count 1 rows show a
 * monthly price, count 2 rows a yearly price with a struck-through twelve-month total, and one row
 * at a time is marked selected. selectedPosition is shared with SubscriptionClickListener and
 * SubscriptionCheckListener, which change it on a tap or check and ask for the old and new rows to
 * be rebound. Prices are shortened to thousands by cutting the formatted digits and adding K.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DataHolder;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontRadioButton;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    public final Context context;
    public final ArrayList<DataHolder> items;
    /**
     * Index of the selected row, -1 for none; the constructor moves it to 0 when the list has
     * items.
     */
    public int selectedPosition =-1;

    public SubscriptionAdapter(Context context, ArrayList<DataHolder> items) {
        this.context=context;
        this.items=items;
        if (items != null) {
            if (items.size() > 0) {
                this.selectedPosition = 0;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public SubscriptionAdapter.SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscriptionAdapter.SubscriptionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_subscription_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(final SubscriptionAdapter.SubscriptionViewHolder h, int pos) {

        final DataHolder data = this.items.get(pos);

        // Items with a count other than 1 or 2 only get the radio state, listeners and background
        // set below.
        if (data.count == 1) {
            h.label.setText(R.string.subscription_selected_monthly);
            ((RelativeLayout.LayoutParams) h.label.getLayoutParams()).addRule(15);
            ((RelativeLayout.LayoutParams) h.priceLayout.getLayoutParams()).addRule(15);
            String price;
            String rawPrice;
            // When description is 1 the monthly price is title minus link, formatted and cut by
            // four characters: title 99000 and link 20000 give 79000, formatted 79,000 with comma
            // grouping, shown as Rp 79K. Otherwise the raw title loses its last three digits, so
            // 99000 shows as Rp 99K.
            if (data.description.equals("1")) {
                rawPrice = String.valueOf(Integer.parseInt(data.title) - Integer.parseInt(data.link));
                price = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(rawPrice));
                price = price.substring(0, price.length() - 4) + "K";
            } else {
                price = data.title;
                price = price.substring(0, price.length() - 3) + "K";
            }
            h.priceText.setText(String.format(Locale.getDefault(), "Rp %s", price));
            h.monthlyPriceText.setVisibility(View.VISIBLE);
            h.discountText.setVisibility(View.GONE);
            h.infoCard.setVisibility(View.GONE);
        } else if (data.count == 2) {
            h.label.setText(R.string.subscription_selected_yearly);
            h.infoCard.setVisibility(View.VISIBLE);
            String rawPrice;
            String price;
            String rawDiscountPrice;
            // With description 1 the struck total is title minus link times 12 and the shown price
            // is subtitle minus imageUrl: 79000 times 12 gives 948000, shown as Rp 948K.
            if (data.description.equals("1")) {
                rawDiscountPrice = String.valueOf((Integer.parseInt(data.title) - Integer.parseInt(data.link)) * 12);
                price = String.valueOf(Integer.parseInt(data.subtitle) - Integer.parseInt(data.imageUrl));
                rawPrice = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(price));
                rawPrice = rawPrice.substring(0, rawPrice.length() - 4) + "K";
            } else {
                rawDiscountPrice = String.valueOf(Integer.parseInt(data.title) * 12);
                price = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(data.subtitle));
                // The length test picks how many characters to cut: 1,200,000 is longer than six
                // and becomes 1,200K, while a formatted value of six or fewer characters loses
                // three.
                if (price.length() > 6) {
                    rawPrice = price.substring(0, price.length() - 4) + "K";
                } else {
                    rawPrice=price.substring(0, price.length() - 3) + "K";
                }
            }
            h.priceText.setText(String.format(Locale.getDefault(),"Rp %s",rawPrice));
            String discountPrice = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(rawDiscountPrice));
            // Cutting four characters drops a separator and three digits, so the K is added by the
            // format string.
            discountPrice = discountPrice.substring(0, discountPrice.length() - 4);
            h.discountText.setText(String.format(Locale.getDefault(), "Rp %sK", discountPrice));
            h.discountText.setVisibility(View.VISIBLE);
            // OR keeps the view's existing paint flags and adds strike-through.
            h.discountText.setPaintFlags(h.discountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        h.radioButton.setChecked(pos == this.selectedPosition);

        // Both listeners are recreated on each bind and hold this holder, reading its adapter
        // position only when fired.
        h.itemView.setOnClickListener(new SubscriptionClickListener(this, h));

        h.radioButton.setOnCheckedChangeListener(new SubscriptionCheckListener(this, h));

        // The selected row gets the rounded background with a 10 pixel stroke in the primary
        // colour; the cast assumes tags_rounded_corners yields a GradientDrawable.
        if (this.selectedPosition == pos) {
            h.layout.setBackgroundResource(R.drawable.tags_rounded_corners);
            GradientDrawable drawable = (GradientDrawable) h.layout.getBackground();
            drawable.setStroke(10, androidx.core.content.ContextCompat.getColor(this.context,R.color.colorPrimary));
        } else {
            h.layout.setBackgroundResource(R.drawable.background_input);
            // Unchecking here fires the check listener with false, which it ignores.
            h.radioButton.setChecked(false);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // A holder is therefore only reused for the same row, so layout rules added for a monthly
        // row stay with that row.
        return position;
    }

    public static class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout layout;
        public final LinearLayout priceLayout;
        public final CustomFontRadioButton radioButton;
        public final TextView label;
        public final CardView infoCard;
        public final TextView priceText;
        public final TextView discountText;
        public final TextView monthlyPriceText;

        public SubscriptionViewHolder(View v) {
            super(v);
            this.layout=v.findViewById(R.id.subscribe_selected_layout);
            this.radioButton=v.findViewById(R.id.subscribe_selected_radio);
            this.label=v.findViewById(R.id.subscribe_selected_label);
            this.infoCard=v.findViewById(R.id.subscribe_selected_info_layout);
            this.priceText=v.findViewById(R.id.subscribe_selected_price);
            this.discountText=v.findViewById(R.id.subscribe_selected_discount);
            this.monthlyPriceText=v.findViewById(R.id.subscribe_selected_price_month);
            this.priceLayout=v.findViewById(R.id.subscribe_selected_price_layout);
        }

    }

}
