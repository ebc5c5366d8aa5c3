/*
 * Keeps a view pager in step with tab selection. On a newly selected tab it jumps the pager to
 * that tab's position without animation, recolors the tabs, and then refreshes the page. Because
 * refresh runs after the pager has moved, the current tab is the newly selected one. Reselecting
 * and unselecting a tab do nothing.
 */
package app.myapp3;

import com.google.android.material.tabs.TabLayout;

public class RemoteStateListener implements TabLayout.OnTabSelectedListener {
    public final MyAppLayoutFragment2 fragment;

    public RemoteStateListener(MyAppLayoutFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Show the page of the selected tab
        fragment.pager.setCurrentItem(tab.getPosition(), false);

        // Update tab color
        fragment.updateTabColors();

        // Refresh the current item
        fragment.refreshCurrentTab();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
