/*
 * Click handler that shows DriverSettingFragment's driver-cancel explanation as a message sheet,
 * with title and body read from string resources on each click; it changes no state.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class DriverCancelClickListener implements View.OnClickListener {
    public final DriverSettingFragment fragment;

    public DriverCancelClickListener(DriverSettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.showMessageSheet(fragment.getContext(), fragment.getString(R.string.my_app_driver_setting_popup_driver_cancel_title), fragment.getString(R.string.my_app_driver_setting_popup_driver_cancel_message));
    }
}
