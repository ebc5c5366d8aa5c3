/*
 * Keeps SetTabDialog's tab state in step with taps: the selected index is stored and the tab
 * colours are refreshed.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final SetTabDialog owner;

    public TabSelectionListener(SetTabDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Offset 0 snaps the indicator to the tab, and false leaves the tab text selection state
        // to the layout.
        owner.views.tabLayout.setScrollPosition(tab.getPosition(), 0f, false);
        owner.selectedTab = tab.getPosition();
        owner.updateTabColors();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
