/*
 * Lists CityOption entries as single text rows, each built from a string resource filled with the
 * province and city names. Tapping a row's text gives the adapter and the chosen city to
 * AppChoiceClickListener. The fragment passed in is kept as a public field next to the context and
 * the list.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.model.CityOption;
import app.myapp3.MyAppBroadcastFragment;

public class CourierCityAdapter extends RecyclerView.Adapter<CourierCityAdapter.CourierCityViewHolder> {

    public final Context context;
    public final ArrayList<CityOption> cities;
    public final MyAppBroadcastFragment handler;

    public CourierCityAdapter(Context context, ArrayList<CityOption> cities, MyAppBroadcastFragment handler) {
        this.context = context;
        this.cities = cities;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // Unlike BlogAdapter there is no null guard, so the list must be non-null before the
        // RecyclerView asks for a count.
        return cities.size();
    }

    @Override
    public void onBindViewHolder(CourierCityViewHolder viewHolder, int position) {
        CourierCityViewHolder holder = viewHolder;
        CityOption city = cities.get(position);
        // The resource string takes province first and city second, and the device locale governs
        // the formatting.
        holder.cityName.setText(String.format(Locale.getDefault(),
                context.getString(R.string.list_courier_city_name_city), city.provinceName, city.cityName));
        // The listener goes on the TextView, not on itemView, so only taps that land on the text
        // view trigger it.
        holder.cityName.setOnClickListener(new AppChoiceClickListener(this, city));
    }

    @Override
    public CourierCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_courier_city, parent, false);
        return new CourierCityViewHolder(view);
    }

    public static class CourierCityViewHolder extends RecyclerView.ViewHolder {

        public final TextView cityName;

        public CourierCityViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.city_name);
        }
    }
}
