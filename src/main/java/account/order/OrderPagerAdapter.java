/*
 * Gives a pager one page per HelpTab constant, in declaration order. The count is read once into
 * tabCount. Each page is the fragment object stored on the matching constant.
 */
package account.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util2.HelpTab;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    public final int tabCount = HelpTab.values().length;

    public OrderPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to tabCount minus 1 throws ArrayIndexOutOfBoundsException.
        return HelpTab.values()[position].fragment;
    }
}
