/*
 * Gives the pager one page per AboutTab constant, so the page count follows the enum's size. It
 * returns the fragment field of the constant at each position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.util2.AboutTab;

public class SalesPagerAdapter extends FragmentPagerAdapter {

    public final int pageCount;

    public SalesPagerAdapter(FragmentManager fm) {
        super(fm);
        this.pageCount = AboutTab.values().length;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions index values() in declaration order, so the page order matches the enum's
        // order.
        AboutTab mainTab = AboutTab.values()[position];
        return mainTab.fragment;
    }
}
