/*
 * Lists the price tiers of one shop item's courier price list, with one row for each PriceTier.
 * Each row describes its tier from the greaterThan threshold and the price. Its update button
 * opens the price update screen with the list id and the tier's values. That screen is started
 * from the given fragment, so its result comes back to that fragment's onActivityResult with
 * request code 241.
 */
package app.courier.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylistcourrierprice.MyListCourrierPriceUpdateActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.model.PriceTier;
import app.model.ShopItem;

public class CourierPriceAdapter extends ArrayAdapter<PriceTier> {
    public Context context;
    public int itemLayout;
    public ArrayList<PriceTier>prices;
    public ShopItem priceList;
    public Fragment fragment;

    public CourierPriceAdapter(Context context, int itemLayout, ArrayList<PriceTier> prices, ShopItem priceList, Fragment fragment){
        // The superclass gets no items; the row count and contents come from prices only, through
        // the getCount and getView overrides.
        super(context, itemLayout);
        this.context = context;
        this.itemLayout = itemLayout;
        this.prices = prices;
        this.priceList = priceList;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        View v = convertView;
        // A new row is inflated only when no recycled view is offered; otherwise the old view is
        // refilled.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(itemLayout, parent, false);
        }
        PriceViewHolder holder = new PriceViewHolder(v);
        v.setTag(holder);

        // The tier is final so the click listener below can capture the tier for this position.
        final PriceTier price = prices.get(position);
        // The threshold fills the first argument and the price the second, e.g. a tier with
        // greaterThan 5 and price 2000 passes 5 and then 2000 to the template.
        holder.descriptionView.setText(String.format(Locale.getDefault(), context.getString(R.string.my_list_courrier_price_description), price.greaterThan, price.price));
        // The listener is replaced on every call, so a recycled row always opens the tier now
        // shown in it.
        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyListCourrierPriceUpdateActivity.class);
                // The extras carry the list id, the tier id, its threshold and its price, so the
                // update screen gets the tier's current values from this row.
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", priceList.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_price_id", price.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_price_greater_than", price.greaterThan);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_price_price", price.price);
                // The activity is started through the fragment, not the context, so the result is
                // delivered to that fragment.
                fragment.startActivityForResult(intent, 241);
            }
        });

        return v;
    }

    public static class PriceViewHolder{
        public final TextView descriptionView;
        public final TextView updateButton;

        public PriceViewHolder(View v) {
            descriptionView = (TextView) v.findViewById(R.id.description);
            updateButton = (TextView) v.findViewById(R.id.update_button);
        }
    }
}
