/*
 * Click handler for a DriverSettingFragment view. It opens a message sheet with the title and text
 * of the customer-deny-courier setting, looking up both strings from the fragment at click time.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class DenyCourierClickListener implements View.OnClickListener {

    public final DriverSettingFragment fragment;

    public DenyCourierClickListener(DriverSettingFragment c) {
        fragment = c;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.showMessageSheet(fragment.getContext(),
                fragment.getString(R.string.my_app_driver_setting_popup_customer_deny_courrier_title),
                fragment.getString(R.string.my_app_driver_setting_popup_customer_deny_courrier_message));
    }
}
