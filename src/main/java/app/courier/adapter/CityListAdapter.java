/*
 * Fills a RecyclerView with the city choices for the price-region form. Each row shows the
 * province and the city through a localized format string. Tapping a row's text hands that city to
 * a CityItemClickListener, which writes it back into the form held in dialog. The row count is
 * read from the cities list on each call, so it follows whatever that list holds.
 */
package app.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.courier.PriceRegionFormFragment;
import app.model.CityOption;

import java.util.ArrayList;
import java.util.Locale;

public class CityListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<CityOption> cities;
    public final PriceRegionFormFragment dialog;

    public CityListAdapter(Context context, ArrayList<CityOption> cities, PriceRegionFormFragment dialog) {
        this.context = context;
        this.cities = cities;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders here and it
        // always builds a CityViewHolder.
        CityViewHolder v = (CityViewHolder) holder;
        CityOption city = cities.get(position);
        // The province is passed first and the city second, so the template's placeholders must
        // follow that order.
        v.cityName.setText(String.format(Locale.getDefault(), context.getString(R.string.list_courier_city_name_city), city.provinceName, city.cityName));
        // A new listener is set on every bind, so a recycled row always reports the city now bound
        // to it and not the one it showed before.
        v.cityName.setOnClickListener(new CityItemClickListener(this, city));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_courier_city, parent, false);
        return new CityViewHolder(view);
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        public final TextView cityName;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.city_name);
        }
    }
}
