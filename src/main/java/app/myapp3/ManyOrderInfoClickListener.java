/*
 * Opens an informational message sheet on the driver settings screen, with its title and message
 * taken from the driver many-order string resources; the click changes no setting.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class ManyOrderInfoClickListener implements View.OnClickListener {

    public final DriverSettingFragment fragment;

    public ManyOrderInfoClickListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.showMessageSheet(
                fragment.getContext(),
                fragment.getString(R.string.my_app_driver_setting_popup_driver_many_order_title),
                fragment.getString(R.string.my_app_driver_setting_popup_driver_many_order_message)
        );
    }
}
