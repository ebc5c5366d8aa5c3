/*
 * Shows a message sheet whose title and text come from the driver setting screen's partner-phone
 * popup string resources. It reads nothing from the fragment except its context and strings.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import app.util2.PopupHelper;

public class PartnerPhoneInfoClickListener implements View.OnClickListener {
    public final DriverSettingFragment fragment;

    public PartnerPhoneInfoClickListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.showMessageSheet(fragment.getContext(),
                fragment.getString(R.string.my_app_driver_setting_popup_driver_show_partner_phone_title),
                fragment.getString(R.string.my_app_driver_setting_popup_driver_show_partner_phone_message));
    }
}
