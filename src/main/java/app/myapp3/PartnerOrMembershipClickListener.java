/*
 * Routes the tap by the app's platinum flag. Flagged apps open the partner HTML screen with the
 * app id for code 102, and the others open membership pricing for code 310. Both launches go
 * through selfFragment, which receives the result.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.exclusive.MyAppPartnerHtmlActivity;

public class PartnerOrMembershipClickListener implements View.OnClickListener {
    public final MyAppPartnerFragment fragment;

    public PartnerOrMembershipClickListener(MyAppPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.app must be loaded before any tap, because its flag is read without a null
        // check.
        if (fragment.app.platinumFlag) {
            final Intent intent = new Intent(fragment.getContext(),
                    MyAppPartnerHtmlActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
            fragment.selfFragment.startActivityForResult(intent,
                    102);
        } else {
            final Intent intent = new Intent(fragment.getContext(),
                    MembershipPricingNewActivity.class);
            fragment.selfFragment.startActivityForResult(intent,
                    310);
        }
    }
}
