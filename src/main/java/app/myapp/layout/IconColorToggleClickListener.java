/*
 * For premium layouts, toggles the layout's icon color between two values, confirms the change
 * with a toast and refreshes the color screen. For other layouts, shows an error toast and opens
 * the membership pricing screen.
 */
package app.myapp.layout;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

public class IconColorToggleClickListener implements View.OnClickListener {

    public final SettingsColorFragment fragment;

    public IconColorToggleClickListener(SettingsColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.layout.premiumFlag) {
            // Switch between white (1) and black (0) icons
            String confirmation;
            // Only a value of 1 becomes 0; any other value, such as 0 or -1, becomes 1.
            if (fragment.layout.colorIcon == 1) {
                fragment.layout.colorIcon = 0;
                confirmation = fragment.getString(R.string.my_app_layout_color_change_icon_black);
            } else {
                fragment.layout.colorIcon = 1;
                confirmation = fragment.getString(R.string.my_app_layout_color_change_icon_white);
            }
            Toast.makeText(fragment.getContext(), confirmation, Toast.LENGTH_SHORT).show();
            // The icon selection is updated before the layout is redrawn, and both read the new
            // colorIcon value.
            fragment.updateIconSelection();
            fragment.refreshLayout();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.need_premium_error, Toast.LENGTH_SHORT).show();
            Intent pricingPage = new Intent(fragment.getContext(), MembershipPricingNewActivity.class);
            fragment.startActivity(pricingPage);
        }
    }
}
