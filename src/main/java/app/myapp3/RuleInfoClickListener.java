/*
 * On click, shows a message sheet with the partner-list rule title and message. Both come from
 * string resources through the fragment, so the fragment must be attached.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class RuleInfoClickListener implements View.OnClickListener {
    public final PartnerSettingFragment fragment;

    public RuleInfoClickListener(PartnerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.showMessageSheet(fragment.getContext(), fragment.getString(R.string.my_app_partner_setting_partner_list_rule_popup_title), fragment.getString(R.string.my_app_partner_setting_partner_list_rule_popup_message));
    }
}
