package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

public class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public SlidePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int changePosition, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // Pull-to-refresh is enabled only when position is 0, so swipes on other slides cannot
        // trigger a reload.
        boolean enabled = position == 0;
        SwipeRefreshLayout swipeRefreshLayout = fragment.views.refreshLayout;
        // The layout may be null, and then nothing is toggled.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void onPageSelected(int state) {
        // Do nothing
    }
}
