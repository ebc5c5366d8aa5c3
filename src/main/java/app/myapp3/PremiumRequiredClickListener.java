/*
 * Click guard for MyAppLabelFragment. When the app is not premium it shows the need-premium toast
 * and opens the membership pricing screen; for premium apps the click does nothing here.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

public class PremiumRequiredClickListener implements View.OnClickListener {
    public final MyAppLabelFragment fragment;

    public PremiumRequiredClickListener(MyAppLabelFragment labelFragment) {
        fragment = labelFragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.appInfo.premiumFlag) {
            Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(fragment.getContext(), MembershipPricingNewActivity.class);
            fragment.startActivity(intent);
        }
    }
}
