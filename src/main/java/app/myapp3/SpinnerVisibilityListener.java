/*
 * Shows the owner's header logo only while the spinner item at position 1 is selected, and hides
 * it for every other position.
 */
package app.myapp3;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerVisibilityListener implements AdapterView.OnItemSelectedListener {

    public final AdminAppFormFragment owner;

    public SpinnerVisibilityListener(AdminAppFormFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 2 and 3 all end in GONE; onNothingSelected leaves the logo as it was.
        if (position == 1) {
            owner.views.headerLogo.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            owner.views.headerLogo.setVisibility(View.GONE);
        } else {
            owner.views.headerLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
