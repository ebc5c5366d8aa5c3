/*
 * Click handler that opens a message sheet, using the partner form fragment's context, with the
 * app setting header title and message taken from string resources.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class AppSettingPopupClickListener implements View.OnClickListener {

    public final MyAppPartnerFormFragment fragment;

    public AppSettingPopupClickListener(MyAppPartnerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick (View view) {
        PopupHelper.showMessageSheet(
                fragment.getContext(),
                fragment.getString(R.string.my_app_setting_popup_header_app_title),
                fragment.getString(R.string.my_app_setting_popup_header_app_message)
        );
    }
}
