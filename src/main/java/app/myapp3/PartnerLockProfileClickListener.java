/*
 * Shows a message sheet about the partner profile lock when the attached view is clicked.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class PartnerLockProfileClickListener implements View.OnClickListener {

    public final PartnerSettingFragment fragment;

    public PartnerLockProfileClickListener(PartnerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both texts come from the fragment's string resources.
        String title = fragment.getString(R.string.my_app_partner_lock_profile_popup_title);
        String message = fragment.getString(R.string.my_app_partner_lock_profile_popup_message);
        PopupHelper.showMessageSheet(fragment.getContext(), title, message);
    }
}
