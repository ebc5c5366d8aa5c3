/*
 * Opens the membership pricing screen from the colour settings page and hides the font-colour
 * activation prompt, which the colour picker listener shows to non-premium users.
 */
package app.myapp.layout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

public class MembershipClickListener implements View.OnClickListener {
    public final SettingsColorFragment fragment;

    public MembershipClickListener(SettingsColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();

        Intent intent = new Intent(context, MembershipPricingNewActivity.class);
        fragment.startActivity(intent);

        // Hidden right after launch, so the prompt is gone when the user comes back.
        fragment.views.fontColorActivate.setVisibility(View.GONE);
    }
}
