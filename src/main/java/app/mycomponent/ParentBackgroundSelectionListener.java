package app.mycomponent;

import com.google.android.material.tabs.TabLayout;

public class ParentBackgroundSelectionListener implements TabLayout.OnTabSelectedListener {

    public final MyComponentMapUpdateTabsFragment parent;

    public ParentBackgroundSelectionListener(MyComponentMapUpdateTabsFragment componentFragment) {
        parent = componentFragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Shows the page at the tab's position and records that index in selectedTab before the tab
     * colours are refreshed.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        parent.views.mapPager.setCurrentItem(tab.getPosition(), false);
        parent.selectedTab = tab.getPosition();

        parent.updateTabColors();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
