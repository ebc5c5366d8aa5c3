/*
 * Applies a tapped city to the price-region form: it closes the form's city picker dialog, stores
 * the city id on the form, and shows the city's name in the form's city field.
 */
package app.courier.adapter;

import android.view.View;

import app.model.CityOption;

public class CityItemClickListener implements View.OnClickListener {
    public final CityListAdapter adapter;
    public final CityOption city;

    public CityItemClickListener(CityListAdapter adapter, CityOption city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View view) {
        adapter.dialog.dialog.dismiss();
        String cityName = city.cityName;
        adapter.dialog.cityId = city.cityId;
        adapter.dialog.views.cityName.setText(cityName);
    }
}
