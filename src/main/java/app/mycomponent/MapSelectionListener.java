package app.mycomponent;

import com.google.android.material.tabs.TabLayout;

/**
 * Only b reacts: it moves the pager and selectedTab to the same result.getPosition(), then refreshes tab
 * colors. The other two callbacks do nothing.
 */
public class MapSelectionListener implements TabLayout.OnTabSelectedListener {
    public final MyComponentListUpdateTabsFragment host;
    public MapSelectionListener(MyComponentListUpdateTabsFragment host) {
        this.host = host;
    }

    @Override
    public void onTabSelected(TabLayout.Tab result) {
        host.views.pager.setCurrentItem(result.getPosition(),false);
        host.selectedTab = result.getPosition();
        host.updateTabColors();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab result) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab result) {

    }
}
