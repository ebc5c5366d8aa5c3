/*
 * Keeps a SearchFragment's pager, stored tab and tab colors in step with tab selection. Only
 * selection is handled; unselecting or reselecting a tab does nothing.
 */
package app.inbox;

import com.google.android.material.tabs.TabLayout;

public class SearchTabListener implements TabLayout.OnTabSelectedListener {

    public final SearchFragment fragment;

    public SearchTabListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    // Tab selected: move the pager to it, remember it and recolor the tabs
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false switches off the smooth scroll animation when the pager moves.
        this.fragment.views.pager.setCurrentItem(tab.getPosition(), false);
        this.fragment.initialTab = tab.getPosition();
        this.fragment.updateTabColors();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
