/*
 * Keeps the map form's pager and tabs in step. Selecting a tab moves the pager without animation,
 * stores the tab index and recolours the tabs.
 */
package app.mycomponent;

import com.google.android.material.tabs.TabLayout;

public class ItemSelectionListener implements TabLayout.OnTabSelectedListener {

    public final MapFormFragment owner;

    public ItemSelectionListener(MapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Only this callback reacts; the other two do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false turns off the smooth-scroll animation.
        owner.views.pager.setCurrentItem(tab.getPosition(), false);
        owner.selectedTab = tab.getPosition();
        owner.updateTabColors();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
