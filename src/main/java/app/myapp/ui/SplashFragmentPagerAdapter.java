/*
 * Fragment pager with one page per SpecialMenuTab constant, in declaration order, each page being
 * the fragment instance held by that constant.
 */
package app.myapp.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util2.SpecialMenuTab;

public class SplashFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final int pageCount;

    public SplashFragmentPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
        pageCount = SpecialMenuTab.values().length;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(final int position) {
        // Position indexes values() directly, so it must be below pageCount.
        final SpecialMenuTab specialMenuTab = SpecialMenuTab.values()[position];
        return specialMenuTab.fragment;
    }
}
