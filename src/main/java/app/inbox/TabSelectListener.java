package app.inbox;

import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final NotificationFragment2 fragment;

    public TabSelectListener(NotificationFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Unselect and reselect events are ignored. That is why onCreateView styles its tabs directly.
     */
    @Override public void onTabUnselected(TabLayout.Tab tab) { }
    @Override public void onTabReselected(TabLayout.Tab tab) { }

    /**
     * On selection, passes tab.getPosition() to the pager and then restyles every tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps straight to the page without the smooth-scroll animation.
        fragment.viewPager.setCurrentItem(tab.getPosition(), false);
        fragment.updateTabStyles();
    }
}
