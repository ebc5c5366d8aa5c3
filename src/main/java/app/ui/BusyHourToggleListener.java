/*
 * Shows the busy-hour start, end and percent rows of an OrderSettingDialog while the checkbox is
 * checked, and hides them otherwise, reaching the rows through the dialog's public views holder.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class BusyHourToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final OrderSettingDialog fragment;

    public BusyHourToggleListener(OrderSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // Show all 3 views when checked
            fragment.views.busyHourStartLayout.setVisibility(View.VISIBLE);
            fragment.views.busyHourEndLayout.setVisibility(View.VISIBLE);
            fragment.views.busyHourPercentLayout.setVisibility(View.VISIBLE);
        } else {
            // Hide all 3 views when unchecked
            fragment.views.busyHourStartLayout.setVisibility(View.GONE);
            // GONE rather than INVISIBLE, so the hidden rows take no space in the layout.
            fragment.views.busyHourEndLayout.setVisibility(View.GONE);
            fragment.views.busyHourPercentLayout.setVisibility(View.GONE);
        }
    }
}
