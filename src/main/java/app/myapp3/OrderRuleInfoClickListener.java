/*
 * On each click, shows a message sheet about the order driver rule, with its title and text taken
 * from the driver setting fragment's string resources.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class OrderRuleInfoClickListener implements View.OnClickListener {

    public final DriverSettingFragment fragment;

    public OrderRuleInfoClickListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Show the order driver rule info
        PopupHelper.showMessageSheet(fragment.getContext(),
                fragment.getString(R.string.my_app_driver_setting_popup_order_driver_rule_title),
                fragment.getString(R.string.my_app_driver_setting_popup_order_driver_rule_message));
    }
}
