/*
 * Supplies one pager page per MainTab constant, in declaration order. For each position it returns
 * the fragment held in that constant's config.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.util2.MainTab;

public class PurchasePagerAdapter extends FragmentPagerAdapter {

    public final int pageCount;

    public PurchasePagerAdapter(FragmentManager fm) {
        super(fm);
        this.pageCount = MainTab.values().length;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..pageCount-1 throws ArrayIndexOutOfBoundsException from the values
        // array.
        MainTab mainTab = MainTab.values()[position];
        return mainTab.config.fragment;
    }
}
