/*
 * Keeps the template fragment's bottom pager on the same page as the pager this listener watches;
 * only page selection matters, and scroll events are ignored.
 */
package app.myapp.layout;

import androidx.viewpager.widget.ViewPager;

public class BottomPagerSyncListener implements ViewPager.OnPageChangeListener {

    public final MyAppTemplateFragment pagerHost;

    public BottomPagerSyncListener(MyAppTemplateFragment pagerHost) {
        this.pagerHost = pagerHost;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Selecting page 2 here moves the bottom pager to page 2.
     */
    @Override
    public void onPageSelected(int position) {
        // Synchronize the selection on the other view
        pagerHost.pagerViews.bottomPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
