/*
 * Lists the services of one shop item's courier service list, with one row for each
 * ProductVariant. Each row shows the service name, a required badge, and the price prefixed by the
 * list's currency. The update button opens the service update screen with the list id and every
 * field of the service held here. The result returns to the given fragment with request code 246.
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
import com.welvevex.buataplikasiandroid.act.mylistcourrierservice.MyListCourrierServiceUpdateActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ProductVariant;
import app.model.ShopItem;

public class CourierServiceAdapter extends ArrayAdapter<ProductVariant> {
    public Context context;
    public int itemLayout;
    public ArrayList<ProductVariant>services;
    public ShopItem serviceList;
    public Fragment fragment;

    public CourierServiceAdapter(Context context, int itemLayout, ArrayList<ProductVariant> services, ShopItem serviceList, Fragment fragment){
        // The superclass gets no items; the count and rows come from services only.
        super(context, itemLayout);
        this.context = context;
        this.itemLayout = itemLayout;
        this.services = services;
        this.serviceList = serviceList;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        View v = convertView;
        // A new row is inflated only when no recycled view is offered.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(itemLayout, parent, false);
        }
        ServiceViewHolder holder = new ServiceViewHolder(v);
        v.setTag(holder);

        // The service is final so the click listener can capture this position's service.
        final ProductVariant service = services.get(position);
        String serviceName = service.name;
        // A required value of 1 shows the badge and any other value hides it. Both branches are
        // needed because a recycled row keeps the visibility from its last use.
        if(service.required == 1){
            holder.requiredView.setVisibility(View.VISIBLE);
        }else{
            holder.requiredView.setVisibility(View.GONE);
        }
        holder.descriptionView.setText(serviceName);
        // The price is grouped by the default locale and put after the list's currency code, e.g.
        // a currency of "IDR" and a price of 15000 shows as "IDR 15,000" in US English and "IDR
        // 15.000" in German.
        holder.priceView.setText(String.format(Locale.getDefault(), "%s %s", serviceList.currency,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(service.price)));
        // The listener is replaced on every call, so a recycled row opens the service it now
        // shows.
        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyListCourrierServiceUpdateActivity.class);
                // The extras send the list id plus the service's id, name, price, required flag,
                // maximum quantity and excluded region.
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", serviceList.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_id", service.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_name", service.name);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_price", service.price);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_required", service.required);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_max_qty", service.maxQty);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_service_exclude_region", service.excludeRegion);
                // The screen is started through the fragment so that the fragment receives the
                // result.
                fragment.startActivityForResult(intent, 246);
            }
        });

        return v;
    }

    public static class ServiceViewHolder{
        public final TextView descriptionView;
        public final TextView priceView;
        public final TextView requiredView;
        public final TextView updateButton;

        public ServiceViewHolder(View v) {
            descriptionView = (TextView) v.findViewById(R.id.description);
            priceView = (TextView) v.findViewById(R.id.price);
            requiredView = (TextView) v.findViewById(R.id.required);
            updateButton = (TextView) v.findViewById(R.id.update_button);
        }
    }
}
