/*
 * Moves a ViewPager one page forward with a smooth scroll. With pageCount 3, the pages run 0, 1,
 * 2, 0 and so on.
 */
package app.session;

import androidx.viewpager.widget.ViewPager;

public class SliderPageRunnable implements Runnable {
    public final ViewPager pager;
    public final int pageCount;

    public SliderPageRunnable(ViewPager pager, int pageCount) {
        this.pager = pager;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        // wraps around to the first page after the last one
        int i = pager.getCurrentItem() == pageCount - 1 ? 0 : pager.getCurrentItem() + 1;
        pager.setCurrentItem(i, true);
    }
}
