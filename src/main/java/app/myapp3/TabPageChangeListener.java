/*
 * Keeps the pager in step with the tab bar. Selecting a tab jumps the pager there without
 * animation, records the index, and raises myApp.maxTab to the highest tab reached. It then
 * recolors the tabs and refreshes the shown page.
 */
package app.myapp3;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

public class TabPageChangeListener implements TabLayout.OnTabSelectedListener {

    public final MyAppLayoutFragment fragment;

    public TabPageChangeListener(@NonNull final MyAppLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition(), false);

        fragment.tabIndex = tab.getPosition();

        final int maxTab = fragment.viewPager.getCurrentItem();
        if (fragment.myApp != null) {
            fragment.myApp.maxTab = Math.max(fragment.myApp.maxTab, maxTab);
            // maxTab only grows, so it stays 0 only while every selection so far has been the
            // first tab, and only then is the options menu rebuilt.
            if (fragment.myApp.maxTab == 0) {
                fragment.getActivity().invalidateOptionsMenu();
            }
        }
        fragment.updateTabColors();
        fragment.refreshCurrentFragment();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
