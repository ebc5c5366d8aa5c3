/*
 * Click handler that opens a message sheet about showing partner messages. The title and message
 * strings are resolved through the owning fragment at click time, so it must still be attached.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class PartnerMessageClickListener implements View.OnClickListener {
    public final PartnerSettingFragment owner;

    public PartnerMessageClickListener(PartnerSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PopupHelper.showMessageSheet(
            owner.getContext(),
            owner.getString(R.string.my_app_partner_show_message_popup_title),
            owner.getString(R.string.my_app_partner_show_message_popup_message)
        );
    }
}
