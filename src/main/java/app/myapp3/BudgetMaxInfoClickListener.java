/*
 * Click handler that opens a message sheet explaining the driver budget maximum setting. The title
 * and message strings are resolved through the owning fragment at click time, so the fragment must
 * still be attached when the click arrives.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class BudgetMaxInfoClickListener implements View.OnClickListener {
    public final DriverSettingFragment owner;

    public BudgetMaxInfoClickListener(DriverSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.showMessageSheet(
            owner.getContext(),
            owner.getString(R.string.my_app_driver_setting_popup_driver_budget_max_flag_title),
            owner.getString(R.string.my_app_driver_setting_popup_driver_budget_max_flag_message)
        );
    }
}
