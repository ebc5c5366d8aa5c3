/*
 * Spinner selection handler in the app setting dialog. It shows either the version-check value and
 * link fields or the no-check text, depending on the selected position.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class ShippingTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AppSettingDialog owner;

    public ShippingTypeSelectedListener(AppSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1 and 2 show the value and link fields and hide the no-check text; every other position, including 0, does the
        // reverse.
        if (position == 1 || position == 2) {
            owner.views.checkVersionDriverValueLayout.setVisibility(View.VISIBLE);
            owner.views.checkVersionDriverLinkLayout.setVisibility(View.VISIBLE);
            owner.views.noCheckVersionDriver.setVisibility(View.GONE);
        } else {
            owner.views.checkVersionDriverValueLayout.setVisibility(View.GONE);
            owner.views.checkVersionDriverLinkLayout.setVisibility(View.GONE);
            owner.views.noCheckVersionDriver.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the selection changes no visibility, so the views keep the state set by the last
     * selected position.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
