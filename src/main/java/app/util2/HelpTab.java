/*
 * Pairs the help tabs (app, shop, FAQ) with their title string resources and the fragment each one
 * shows.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.account.AccountHelpFaqFragment;
import app.account.HelpAppFragment;
import app.account.HelpShopFragment;

public enum HelpTab {

    /**
     * These fragments are built once at enum load, so each tab reuses one instance.
     */
    APP(R.string.menu_tab_account_help_app, new HelpAppFragment()),
    SHOP(R.string.menu_tab_account_help_shop, new HelpShopFragment()),
    FAQ(R.string.menu_tab_account_help_faq, new AccountHelpFaqFragment());

    public final int titleRes;
    public final Fragment fragment;

    HelpTab(int titleRes, Fragment fragment) {
        this.titleRes = titleRes;
        this.fragment = fragment;
    }
}
