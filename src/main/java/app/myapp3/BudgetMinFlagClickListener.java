/*
 * Shows a message sheet about the driver minimum budget flag when the attached view is clicked.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class BudgetMinFlagClickListener implements View.OnClickListener {

    public final DriverSettingFragment fragment;

    public BudgetMinFlagClickListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both texts are resolved through the fragment, so they come from its current string
        // resources.
        String title = fragment.getString(R.string.my_app_driver_setting_popup_driver_budget_min_flag_title);
        String message = fragment.getString(R.string.my_app_driver_setting_popup_driver_budget_min_flag_message);
        PopupHelper.showMessageSheet(fragment.getContext(), title, message);
    }
}
