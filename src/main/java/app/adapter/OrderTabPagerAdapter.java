/*
 * Supplies the pages of a tabbed pager from the SettingsTab enum: one page per constant, in
 * declaration order, each page being the fragment that constant holds.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util2.SettingsTab;

public class OrderTabPagerAdapter extends FragmentPagerAdapter {

    public final int tabCount;

    public OrderTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.tabCount = SettingsTab.values().length;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int i) {
        // Index i maps straight to the i-th SettingsTab constant, so the tab order follows the
        // enum's declaration order.
        return SettingsTab.values()[i].fragment;
    }

}
