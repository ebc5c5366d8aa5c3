package account.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.d0_2;

import app.util2.AccountSettingTab;

/**
 * One page per AccountSettingTab constant in declaration order. The position indexes values(), so
 * it must stay below tabCount.
 */
public class SalesPagerAdapter extends d0_2 {

    public final int tabCount = AccountSettingTab.values().length;

    public SalesPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int c() {
        return tabCount;
    }

    @Override
    public Fragment l(int position) {
        return AccountSettingTab.values()[position].fragment;
    }
}
