/*
 * Shows a message sheet with the customer-information title and text from string resources when
 * the bound view is clicked. It uses nothing from the fragment except its context and resources.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class CustomerInfoClickListener implements View.OnClickListener {
    public final DriverSettingFragment fragment;

    public CustomerInfoClickListener(DriverSettingFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.showMessageSheet(
                fragment.getContext(),
                fragment.getString(R.string.my_app_driver_setting_popup_customer_information_title),
                fragment.getString(R.string.my_app_driver_setting_popup_customer_information_message)
        );
    }
}
