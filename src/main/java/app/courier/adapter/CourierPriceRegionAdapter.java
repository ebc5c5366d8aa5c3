/*
 * Lists the courier price regions, with one row for each CityOption, showing the city name and its
 * price adjustment as a percentage. Each row's update button opens the region update screen with
 * only that region's id. The screen is started from the given fragment, so its result returns to
 * that fragment's onActivityResult with request code 243. Rows are read straight from the regions
 * list.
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

import app.model.CityOption;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylistcourrierprice.MyListCourierPriceRegionUpdateActivity;

import java.util.ArrayList;
import java.util.Locale;

public class CourierPriceRegionAdapter extends ArrayAdapter<CityOption> {
    public final Context context;
    public final int itemLayout;
    public final ArrayList<CityOption> regions;
    public final Fragment fragment;

    public CourierPriceRegionAdapter(Context context, int itemLayout, ArrayList<CityOption> regions, Fragment fragment){
        // No items are given to the superclass; getCount and getView read regions directly.
        super(context, itemLayout);
        this.context = context;
        this.itemLayout = itemLayout;
        this.regions = regions;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        View v = convertView;
        // A new row is inflated only when no recycled view is offered, and it is inflated without
        // attaching it to the parent.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(itemLayout, parent, false);
        }
        RegionViewHolder holder = new RegionViewHolder(v);
        v.setTag(holder);

        final CityOption region = regions.get(position);
        holder.descriptionView.setText(region.cityName);
        // The adjustment and a literal "%" are passed as two separate arguments. This way the
        // percent sign is inserted through a placeholder and is not read as a format directive. An
        // adjustment of 10 shows with "%" wherever the template puts the second argument.
        holder.adjustmentView.setText(String.format(Locale.getDefault(), context.getString(R.string.list_my_list_courier_price_region_adjustment),
                region.adjustment, "%"));
        // The listener is reset on every call, so a recycled row opens the region it now shows.
        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyListCourierPriceRegionUpdateActivity.class);
                // Only the region id is sent; the update screen gets no other values from this
                // row.
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_courier_price_region_id", region.id);
                fragment.startActivityForResult(intent, 243);
            }
        });

        return v;
    }

    public static class RegionViewHolder{
        public final TextView descriptionView;
        public final TextView updateButton;
        public final TextView adjustmentView;

        public RegionViewHolder(View v) {
            descriptionView = (TextView) v.findViewById(R.id.description);
            updateButton = (TextView) v.findViewById(R.id.update_button);
            adjustmentView = (TextView) v.findViewById(R.id.adjustment);
        }
    }
}
