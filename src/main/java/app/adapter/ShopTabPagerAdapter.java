/*
 * Supplies the pages of a tabbed pager from the SearchSortTab enum: one page per constant, in
 * declaration order, each page being the fragment that constant holds.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util2.SearchSortTab;

public class ShopTabPagerAdapter extends FragmentPagerAdapter {

    public final int tabCount;

    public ShopTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.tabCount = SearchSortTab.values().length;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int i) {
        // Index i maps straight to the i-th SearchSortTab constant; an index at or past tabCount
        // throws ArrayIndexOutOfBoundsException.
        return SearchSortTab.values()[i].fragment;
    }

}
