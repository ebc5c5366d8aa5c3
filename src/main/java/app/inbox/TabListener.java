package app.inbox;

import com.google.android.material.tabs.TabLayout;

public class TabListener implements TabLayout.OnTabSelectedListener {
    public final AboutTabsFragment parent;

    public TabListener(AboutTabsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // tab.getPosition() is used both as the pager index and as selectedTab. The colours are updated after
        // it is stored.
        parent.views.pager.setCurrentItem(tab.getPosition(), false);
        parent.selectedTab = tab.getPosition();
        parent.updateTabColors();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
