/*
 * Spinner listener that stores in the industry fragment the key of the industry at the chosen
 * position.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class DriverSelectedListener implements AdapterView.OnItemSelectedListener {

    public final IndustryFragment industryFragment;

    public DriverSelectedListener(IndustryFragment industryFragment) {
        this.industryFragment = industryFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the spinner rows line up one to one with industries. The value stored is the
        // item's key, not the position.
        industryFragment.selectedPosition = industryFragment.industries.get(position).key;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
