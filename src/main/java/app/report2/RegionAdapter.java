/*
 * Shows selectable regions as checkboxes labelled city and province, each reflecting the region's
 * selected flag. Changes to a box go to a ToggleCheckedListener built with this adapter and that
 * region.
 */
package app.report2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CityLocation;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontCheckBox;

import java.util.ArrayList;
import java.util.Locale;

public class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<CityLocation> regions;

    public RegionAdapter(Context context, ArrayList<CityLocation> regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.list_report_admin_region, parent, false);
        return new RegionViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final RegionViewHolder holder = (RegionViewHolder) viewHolder;

        final CityLocation region = regions.get(i);
        // Example: cityName A and provinceName B give "A - B"; a null part prints as null.
        holder.checkbox.setText(String.format(Locale.getDefault(), "%s - %s", region.cityName, region.provinceName));

        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // fire the listener left from the row's previous region.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(region.selected);
        holder.checkbox.setOnCheckedChangeListener(new ToggleCheckedListener(this, region));
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {

        public final CustomFontCheckBox checkbox;

        public RegionViewHolder(View v) {
            super(v);
            checkbox = (CustomFontCheckBox) v.findViewById(R.id.name_region);
        }
    }

}
