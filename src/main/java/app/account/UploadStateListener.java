/*
 * On tab selection, jumps the owner's pager to the same position without animation and stores it
 * as the selected position. It then restyles the tabs and refreshes the current one; unselect and
 * reselect events are ignored.
 */
package app.account;

import com.google.android.material.tabs.TabLayout;

public class UploadStateListener implements TabLayout.OnTabSelectedListener {
    public final ActivityListFragment owner;

    public UploadStateListener(ActivityListFragment owner) {
        this.owner = owner;
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override public void onTabSelected(TabLayout.Tab tab) {
        this.owner.views.pager.setCurrentItem(tab.getPosition(), false);
        this.owner.selectedPosition = tab.getPosition();
        this.owner.updateTabStyles();
        this.owner.refreshCurrentTab();
    }

    @Override public void onTabReselected(TabLayout.Tab tab) {

    }
}
