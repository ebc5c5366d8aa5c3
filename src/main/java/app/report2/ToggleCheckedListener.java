/*
 * Copies every checked change of a region row's compound button into its CityLocation's selected
 * field, so the selection is held on the model object.
 */
package app.report2;

import android.widget.CompoundButton;

import app.model.CityLocation;

public class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CityLocation target;

    public ToggleCheckedListener(RegionAdapter adapter, CityLocation city) {
        this.target = city;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.target.selected = isChecked;
    }
}
