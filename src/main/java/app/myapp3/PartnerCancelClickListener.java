/*
 * On click, shows a message sheet whose title and text are the partner-cancel string resources. It
 * changes no state and sends nothing.
 */
package app.myapp3;

import android.view.View;

import app.util2.PopupHelper;

import com.welvevex.buataplikasiandroid.R;

public class PartnerCancelClickListener implements View.OnClickListener {
    public final PartnerSettingFragment fragment;

    public PartnerCancelClickListener(PartnerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The strings are resolved at click time, so they follow the current locale.
        PopupHelper.showMessageSheet(
                fragment.getContext(),
                fragment.getString(R.string.my_app_partner_setting_partner_cancel_admin_popup_title),
                fragment.getString(R.string.my_app_partner_setting_partner_cancel_admin_popup_message));

    }
}
