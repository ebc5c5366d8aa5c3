/*
 * Fragment pager adapter with one page per CategoryTab constant, in declaration order. The page at
 * each position is the fragment stored on that constant.
 */
package app.adapter5;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util2.CategoryTab;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final int itemCount;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.itemCount = CategoryTab.values().length;
    }

    @Override public int getCount() {
        return itemCount;
    }

    @Override public Fragment getItem(int position) {
        return CategoryTab.values()[position].tabFragment;
    }
}
