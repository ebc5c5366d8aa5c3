package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

/**
 * Only shows the auto accept information sheet. It sends no request and changes no setting.
 */
public class AutoAcceptInfoClickListener implements View.OnClickListener {
    public final DriverSettingFragment fragment;

    public AutoAcceptInfoClickListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.showMessageSheet(fragment.getContext(),
                fragment.getString(R.string.my_app_driver_setting_popup_driver_auto_accept_title),
                fragment.getString(R.string.my_app_driver_setting_popup_driver_auto_accept_message));
    }
}
