/*
 * Toggles the icon color for premium layouts in the same way as the pricing-page variant. A
 * non-premium user gets an error toast and the activation banner instead of being sent to another
 * screen.
 */
package app.myapp.layout;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class PremiumIconColorClickListener implements View.OnClickListener {

    public final SettingsColorFragment fragment;

    public PremiumIconColorClickListener(SettingsColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.layout.premiumFlag) {
            String confirmation;
            // Only 1 becomes 0; any other value becomes 1.
            if (fragment.layout.colorIcon == 1) {
                fragment.layout.colorIcon = 0;
                confirmation = fragment.getString(R.string.my_app_layout_color_change_icon_black);
            } else {
                fragment.layout.colorIcon = 1;
                confirmation = fragment.getString(R.string.my_app_layout_color_change_icon_white);
            }
            Toast.makeText(fragment.getContext(), confirmation, Toast.LENGTH_SHORT).show();
            fragment.updateIconSelection();
            fragment.refreshLayout();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.need_premium_error, Toast.LENGTH_SHORT).show();
            // This is the banner that MembershipOpenClickListener hides after it opens the pricing
            // page.
            fragment.views.activateColorText.setVisibility(View.VISIBLE);
        }
    }
}
