/*
 * Sends the user from the color settings to the membership pricing screen and hides the activation
 * banner.
 */
package app.myapp.layout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

public class MembershipOpenClickListener implements View.OnClickListener {

    public final SettingsColorFragment fragment;

    public MembershipOpenClickListener(SettingsColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Open the membership pricing page and hide the premium banner
        Intent pricingPage = new Intent(fragment.getContext(), MembershipPricingNewActivity.class);
        fragment.startActivity(pricingPage);
        // The banner is hidden right after the activity starts, so it stays hidden on return
        // unless PremiumIconColorClickListener shows it again.
        fragment.views.activateColorText.setVisibility(View.GONE);
    }
}
