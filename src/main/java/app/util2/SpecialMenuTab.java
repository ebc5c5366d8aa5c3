/*
 * Lists three menu tabs, each pairing a title string resource with the fragment shown for it, in
 * declaration order.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.membership2.MembershipPricingFragment;
import app.membership2.MembershipReferralFragment;
import app.myapp3.MyAppWebSettingFragment;

public enum SpecialMenuTab {
    PREMIUM(R.string.menu_tab_my_app_special_premium, new MembershipPricingFragment()),
    WEBSITE(R.string.menu_tab_my_app_special_website, new MyAppWebSettingFragment()),
    REFERRAL(R.string.menu_tab_my_app_special_referral, new MembershipReferralFragment());

    public final int titleRes;
    /**
     * Created once per constant when the enum is loaded, so every use of a tab shares the same
     * fragment instance.
     */
    public final Fragment fragment;

    SpecialMenuTab(int titleRes, Fragment fragment) {
        this.titleRes = titleRes;
        this.fragment = fragment;
    }
}
