/*
 * Gives a pager one page per AccountTab constant, in declaration order. The count is read once
 * into tabCount. Each page is the fragment object stored on the matching constant rather than a
 * newly built one.
 */
package account.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util2.AccountTab;

public class AccountPagerAdapter extends FragmentPagerAdapter {

    public final int tabCount = AccountTab.values().length;

    public AccountPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to tabCount minus 1 throws ArrayIndexOutOfBoundsException.
        return AccountTab.values()[position].tabFragment;
    }
}
