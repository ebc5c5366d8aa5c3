/*
 * Switches the app's icon color between the values 1 and 0 for premium apps. It toasts the new
 * color, then updates the color button and redraws the demo layout. Non-premium apps get an error
 * toast and are sent to the pricing screen.
 */
package app.myapp.layout;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

public class IconColorClickListener implements View.OnClickListener {
    private final MyAppColorFragment fragment;

    public IconColorClickListener(MyAppColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any colorIcon value other than 1 is treated as white, so the first tap sets it to 1.
        if (fragment.appData.premiumFlag) {
            // Initialize UI message
            String message;
            // Set new icon color state.
            if (fragment.appData.colorIcon == 1) {
                // Set icon color to white.
                fragment.appData.colorIcon = 0;
                message = fragment
                        .getString(R.string.my_app_layout_color_change_icon_white);
            } else {
                // Set icon color to black.
                fragment.appData.colorIcon = 1;
                message = fragment
                        .getString(R.string.my_app_layout_color_change_icon_black);
            }
            // The message is picked after the flip, so a tap on an icon set to 1 stores 0 and
            // announces white.
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT)
                    .show();
            // Update the icon color button.
            fragment.updateColorIcon();
            // Apply the changes.
            fragment.refreshDemo();
        } else {
            // The stored icon color is not touched on this path.
            Toast.makeText(fragment.getActivity(), R.string.need_premium_error, Toast.LENGTH_SHORT)
                    .show();
            Intent pricingIntent = new Intent(fragment.getContext(),
                    MembershipPricingNewActivity.class);
            fragment.startActivity(pricingIntent);
        }
    }
}
