/*
 * When clicked, shows an informational sheet about the partner setting form through PopupHelper.
 * The title and message come from string resources resolved by the fragment, and the sheet uses
 * the fragment's context.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class PartnerFormInfoClickListener implements View.OnClickListener {
    public final PartnerSettingFragment fragment;

    public PartnerFormInfoClickListener(PartnerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.showMessageSheet(fragment.getContext(), fragment.getString(R.string.my_app_partner_setting_popup_form_title),
                fragment.getString(R.string.my_app_partner_setting_popup_form_message));
    }
}
