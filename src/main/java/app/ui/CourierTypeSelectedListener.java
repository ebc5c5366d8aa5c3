/*
 * Spinner listener on the app setting dialog that switches between the partner version check
 * fields and the no-check notice, based on the selected position.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class CourierTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AppSettingDialog fragment;

    public CourierTypeSelectedListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1 and 2 show both partner version layouts and hide the notice; position 0 or
        // any other position does the reverse.
        if (position == 1 || position == 2) {
            fragment.views.checkVersionPartnerValueLayout.setVisibility(View.VISIBLE);
            fragment.views.checkVersionPartnerLinkLayout.setVisibility(View.VISIBLE);
            fragment.views.noCheckVersionPartner.setVisibility(View.GONE);
        } else {
            fragment.views.checkVersionPartnerValueLayout.setVisibility(View.GONE);
            fragment.views.checkVersionPartnerLinkLayout.setVisibility(View.GONE);
            fragment.views.noCheckVersionPartner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the selection leaves visibility unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
