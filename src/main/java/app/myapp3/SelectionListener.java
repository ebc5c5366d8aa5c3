/*
 * Keeps the fragment's pager, its currentTab field and its tab colours in step with the tab the
 * user picks. Only a new selection has an effect; unselect and reselect do nothing.
 */
package app.myapp3;

import com.google.android.material.tabs.TabLayout;

public class SelectionListener implements TabLayout.OnTabSelectedListener {
    public final MyAppWelbeMexFragment owner;

    public SelectionListener(MyAppWelbeMexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // false moves the pager without the smooth scroll animation.
        this.owner.views.pager.setCurrentItem(tab.getPosition(), false);
        this.owner.currentTab = tab.getPosition();
        this.owner.updateTabColors();
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
