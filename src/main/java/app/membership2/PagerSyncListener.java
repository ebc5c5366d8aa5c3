package app.membership2;

import androidx.viewpager.widget.ViewPager;

/**
 * Mirrors page selections from the first pager onto the second pager; scroll and scroll-state
 * callbacks are ignored.
 */
public class PagerSyncListener implements ViewPager.OnPageChangeListener {
    public final SubscriptionResponseListener parent;
    public PagerSyncListener(SubscriptionResponseListener parent) {
        this.parent = parent;
    }

    @Override public void onPageScrolled(int pos, float percHere, int percLeft) {}

    // keeps the second pager on the same page as the first one
    @Override public void onPageSelected(int pos) {
        parent.fragment.viewHolder.planPager.setCurrentItem(pos);
    }

    @Override public void onPageScrollStateChanged(int state) {}
}
