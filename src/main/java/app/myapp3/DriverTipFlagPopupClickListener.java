/*
 * Click handler that opens a message sheet with the driver tip flag title and message from string
 * resources, using the driver setting fragment's context.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class DriverTipFlagPopupClickListener implements View.OnClickListener {

    public final DriverSettingFragment fragment;

    public DriverTipFlagPopupClickListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick (View view) {
        PopupHelper.showMessageSheet(
                fragment.getContext(),
                fragment.getString(R.string.my_app_driver_setting_popup_driver_tip_flag_title),
                fragment.getString(R.string.my_app_driver_setting_popup_driver_tip_flag_message)
        );
    }
}
