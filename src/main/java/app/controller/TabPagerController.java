/*
 * Switches the tab layout between two listeners, so a tab tap either shows its page or swaps tabs.
 * The pager's current page is reported as the selected index, and screenViews is left for the
 * owner to assign.
 */
package app.controller;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.model.ScreenViews;

/**
 * The tab demo layouts: selecting a tab shows its page, or, in the reorder mode, swaps it with the
 * tab selected before.
 */
public class TabPagerController extends android.support.v4.media.DemoLayoutController {
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public final TabLayout.OnTabSelectedListener selectListener;
    public final TabLayout.OnTabSelectedListener swapListener;
    public ScreenViews screenViews;

    public TabPagerController(ViewPager pager, TabLayout tabLayout,
                              TabLayout.OnTabSelectedListener selectListener, TabLayout.OnTabSelectedListener swapListener) {
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.selectListener = selectListener;
        this.swapListener = swapListener;
    }

    @Override
    public void startReorderMode() {
        // The select listener comes off before the swap listener goes on, so in reorder mode a tab
        // tap reaches only the swap listener.
        tabLayout.removeOnTabSelectedListener(selectListener);
        tabLayout.addOnTabSelectedListener(swapListener);
    }

    @Override
    public void stopReorderMode() {
        tabLayout.removeOnTabSelectedListener(swapListener);
        tabLayout.addOnTabSelectedListener(selectListener);
    }

    @Override
    public ScreenViews getScreenViews() {
        return screenViews;
    }

    @Override
    public int getSelectedIndex() {
        // Read from the pager, so it is the page being shown.
        return pager.getCurrentItem();
    }
}
