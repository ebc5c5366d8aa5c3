/*
 * Each run moves a ViewPager forward one page with smooth scrolling and wraps past the last page.
 * With pageCount 3, the pages go 0, 1, 2, 0.
 */
package app.session;

import androidx.viewpager.widget.ViewPager;

public class PagerAdvanceTask implements Runnable {
    public final ViewPager pager;
    public final int pageCount;

    public PagerAdvanceTask(ViewPager pager, int pageCount) {
        this.pager = pager;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        int currentPage = pager.getCurrentItem();
        // Wrap around to the first page after the last one
        int nextPage = (currentPage == pageCount - 1) ? 0 : currentPage + 1;
        pager.setCurrentItem(nextPage, true);
    }
}
