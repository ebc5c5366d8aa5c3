/*
 * Shows an information message sheet whenever the attached view is tapped. The fragment supplies
 * the context and both strings, the title and the message for the partner allow-order setting.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class AllowOrderInfoClickListener implements View.OnClickListener {
    public final PartnerSettingFragment fragment;
    
    public AllowOrderInfoClickListener(PartnerSettingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        PopupHelper.showMessageSheet(fragment.getContext(),
            fragment.getString(R.string.my_app_partner_setting_popup_partner_allow_order_flag_title),
            fragment.getString(R.string.my_app_partner_setting_popup_partner_allow_order_flag_message));
    }
}
