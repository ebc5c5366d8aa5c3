package app.mycomponent;

import com.google.android.material.tabs.TabLayout;

public class ParentSelectionListener implements TabLayout.OnTabSelectedListener {

    public final MyComponentListCreateTabsFragment parent;

    public ParentSelectionListener(MyComponentListCreateTabsFragment listFragment) {
        parent = listFragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Shows the page at the tab's position and stores that index in selectedTab before the tab
     * colours are refreshed.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        parent.views.listPager.setCurrentItem(tab.getPosition(), false);
        parent.selectedTab = tab.getPosition();

        parent.updateTabColors();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
