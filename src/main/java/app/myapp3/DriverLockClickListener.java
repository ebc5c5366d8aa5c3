/*
 * On tap, shows a message sheet about the driver lock, with its title and message taken from
 * string resources through the driver setting fragment, whose context hosts the sheet.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class DriverLockClickListener implements View.OnClickListener {

    public final DriverSettingFragment fragment;

    public DriverLockClickListener(final DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        PopupHelper.showMessageSheet(this.fragment.getContext(),
                fragment.getString(R.string.my_app_driver_setting_popup_driver_lock_title), fragment.getString(R.string.my_app_driver_setting_popup_driver_lock_message));
    }
}
