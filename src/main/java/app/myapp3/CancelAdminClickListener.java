/*
 * Click handler that opens a message sheet through PopupHelper, using the owner fragment's context
 * and the cancel-admin title and message string resources; it sends no request and changes no
 * fragment state.
 */
package app.myapp3;

import android.view.View;

import app.util2.PopupHelper;

import com.welvevex.buataplikasiandroid.R;

public class CancelAdminClickListener implements View.OnClickListener {

    public final DriverSettingFragment owner;

    public CancelAdminClickListener(DriverSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.showMessageSheet(owner.getContext(),
                owner.getString(R.string.my_app_driver_setting_popup_driver_cancel_admin_title),
                owner.getString(R.string.my_app_driver_setting_popup_driver_cancel_admin_message)
        );
    }

}
