package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import account.wallet.AccountWalletBonusFragment;
import account.wallet.WalletPrimaryFragment;

public enum WalletTab {

    MAIN(R.string.menu_tab_account_wallet_primary, new WalletPrimaryFragment()),
    BONUS(R.string.menu_tab_account_wallet_bonus, new AccountWalletBonusFragment());

    public final int titleRes;
    public final Fragment fragment;

    WalletTab(int titleRes, Fragment fragment) {
        this.titleRes = titleRes;
        this.fragment = fragment;
    }
}
