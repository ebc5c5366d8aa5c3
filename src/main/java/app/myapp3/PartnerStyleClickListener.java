/*
 * Click handler that explains the partner style option by opening a message sheet. The sheet's
 * title and message come from the fragment's string resources.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.PopupHelper;

public class PartnerStyleClickListener implements View.OnClickListener {
    public final PartnerSettingFragment fragment;

    public PartnerStyleClickListener(PartnerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, so every view using this listener shows the same sheet,
        // with strings resolved at click time.
        PopupHelper.showMessageSheet(fragment.getContext(),
                fragment.getString(R.string.my_app_partner_list_children_partner_style_popup_title),
                fragment.getString(R.string.my_app_partner_list_children_partner_style_popup_message));
    }
}
