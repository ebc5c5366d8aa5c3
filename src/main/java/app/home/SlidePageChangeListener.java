package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

public class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public SlidePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Pull-to-refresh is enabled only while the pager is idle, so a swipe through the slides cannot
        // trigger a reload.
        boolean enabled = state == ViewPager.SCROLL_STATE_IDLE;
        SwipeRefreshLayout swipeRefreshLayout = fragment.views.refreshLayout;
        // The layout may be null, and then nothing is toggled.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Do nothing
    }
}
