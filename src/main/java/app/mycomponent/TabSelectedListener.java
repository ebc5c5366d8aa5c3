/*
 * Moves the CTA update pager to the selected tab's position without a scroll animation, then
 * refreshes the tab colours so tabs and pages stay matched. Unselect and reselect events do
 * nothing.
 */
package app.mycomponent;

import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MyComponentCtaUpdateTabsFragment owner;

    public TabSelectedListener(MyComponentCtaUpdateTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        owner.views.tabPager.setCurrentItem(tab.getPosition(), false);

        owner.updateTabColors();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
