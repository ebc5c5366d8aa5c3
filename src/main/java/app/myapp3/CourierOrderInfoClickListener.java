/*
 * Handles a click on the driver settings screen by opening a message sheet through PopupHelper.
 * The title and body are two of the fragment's string resources, and nothing is read from the
 * clicked view.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class CourierOrderInfoClickListener implements View.OnClickListener {
    public final DriverSettingFragment fragment;

    public CourierOrderInfoClickListener(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.showMessageSheet(fragment.getContext(), fragment.getString(R.string.my_app_driver_setting_popup_customer_order_many_courrier_title), fragment.getString(R.string.my_app_driver_setting_popup_customer_order_many_courrier_message));
    }
}
