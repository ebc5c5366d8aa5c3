/*
 * Handles a tap on a city row: it dismisses the fragment's dialog, then records the city id on the
 * fragment and shows the city name in its view.
 */
package app.myapp.ui;

import android.view.View;

import app.model.CityOption;
import app.myapp3.MyAppBroadcastFragment;

public class AppChoiceClickListener implements View.OnClickListener {
    public final CourierCityAdapter adapter;
    public final CityOption choice;

    public AppChoiceClickListener(final CourierCityAdapter adapter, final CityOption choice) {
        this.adapter = adapter;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        // Close dialog on click.
        this.adapter.handler.dialog.dismiss();
        // Save choice to field.
        final MyAppBroadcastFragment fragment = this.adapter.handler;
        // selectedIndex receives the city id, not the row position, so later reads get the id of
        // the tapped city.
        fragment.selectedIndex = this.choice.cityId;
        fragment.views.cityName.setText(this.choice.cityName);

    }

}
