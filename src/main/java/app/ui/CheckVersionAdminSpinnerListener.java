/*
 * Toggles the admin version-check fields of an AppSettingDialog from a spinner choice. Positions 1
 * and 2 show the value and link layouts and hide the no-check view. Every other position, 0
 * included, hides both layouts and shows the no-check view.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class CheckVersionAdminSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AppSettingDialog fragment;

    public CheckVersionAdminSpinnerListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != 1 && i != 2) {
            fragment.views.checkVersionAdminValueLayout.setVisibility(View.GONE);
            fragment.views.checkVersionAdminLinkLayout.setVisibility(View.GONE);
            fragment.views.noCheckVersionAdmin.setVisibility(View.VISIBLE);
        } else {
            fragment.views.checkVersionAdminValueLayout.setVisibility(View.VISIBLE);
            fragment.views.checkVersionAdminLinkLayout.setVisibility(View.VISIBLE);
            fragment.views.noCheckVersionAdmin.setVisibility(View.GONE);
        }
    }

    /**
     * An empty selection leaves the current visibility unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
