/*
 * Pairs the wallet tabs, main and bonus, with their title resources and a supplier that makes each
 * tab's fragment.
 */
package app.util2;

import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import account.wallet.AccountWalletBonusFragment;
import account.wallet.WalletPrimaryFragment;

public enum WalletTab {

    MAIN(R.string.menu_tab_account_wallet_primary, WalletPrimaryFragment::new),
    BONUS(R.string.menu_tab_account_wallet_bonus, AccountWalletBonusFragment::new);

    public final int titleRes;
    /**
     * Each get() builds a new fragment, unlike the other tab enums, which hold one shared
     * instance.
     */
    public final Supplier<Fragment> fragment;

    WalletTab(int titleRes, Supplier<Fragment> fragment) {
        this.titleRes = titleRes;
        this.fragment = fragment;
    }
}
