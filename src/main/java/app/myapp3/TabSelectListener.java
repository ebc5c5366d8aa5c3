/*
 * Keeps SpecialTabFragment's pager, selectedTab and tab colours in step with tab taps. Selecting a
 * tab jumps the pager there without animation, records the position, then recolours. Unselect and
 * reselect do nothing.
 */
package app.myapp3;

import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final SpecialTabFragment fragment;

    public TabSelectListener(SpecialTabFragment tabFragment) {
        fragment = tabFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.pager.setCurrentItem(tab.getPosition(), false);
        fragment.selectedTab = tab.getPosition();
        fragment.updateTabColors();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
