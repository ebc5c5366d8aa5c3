/*
 * On click, shows an information sheet about all partner settings. Its title and message are read
 * from string resources through the fragment, which must be attached for getString to work.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class PartnerSettingInfoClickListener implements View.OnClickListener
{
    public final PartnerSettingFragment fragment;

    public PartnerSettingInfoClickListener(PartnerSettingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onClick(View view)
    {
        PopupHelper.showMessageSheet(this.fragment.getContext(), this.fragment.getString(R.string.my_app_partner_setting_popup_all_title), this.fragment.getString(R.string.my_app_partner_setting_popup_all_message));
    }
}
