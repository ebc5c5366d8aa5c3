/*
 * Opens a message sheet whose title and message come from two of the owner fragment's string
 * resources each time the view it is attached to is clicked; no state changes.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class DriverOrderFlagClickListener implements View.OnClickListener {

    public final DriverSettingFragment owner;

    public DriverOrderFlagClickListener(DriverSettingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.showMessageSheet(owner.getContext(), owner.getString(R.string.my_app_driver_setting_popup_driver_allow_order_flag_title),
                owner.getString(R.string.my_app_driver_setting_popup_driver_allow_order_flag_message));
    }

}
