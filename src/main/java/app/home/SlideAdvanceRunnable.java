/*
 * Moves the home slider to the next page, tracked by the static HomeFragment.count shared across
 * instances. The counter wraps to page 0 once it reaches pageIndex.
 */
package app.home;

public class SlideAdvanceRunnable implements Runnable {
    public final HomeFragment fragment;
    public final int pageIndex;

    public SlideAdvanceRunnable(HomeFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        // With pageIndex 3, counts 0, 1 and 2 show pages 0 to 2. At 3 the counter resets, page 0
        // shows again, and the post-increment leaves count at 1.
        if (HomeFragment.count == pageIndex) {
            HomeFragment.count = 0;
        }

        fragment.views.sliderPager.setCurrentItem(HomeFragment.count++, true);
    }
}
