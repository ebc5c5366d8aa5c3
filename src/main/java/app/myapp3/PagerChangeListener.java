/*
 * Keeps the splash preview in step with the pager. When a page is selected, it sets the title from
 * that SplashLayout, applies the current page's background and logo through the adapter, and then
 * updates the arrows.
 */
package app.myapp3;

import androidx.viewpager.widget.ViewPager;

import app.util2.SplashLayout;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final MyAppSplashFragment owner;

    public PagerChangeListener(MyAppSplashFragment owner) {
        this.owner = owner;
    }

    /**
     * Scroll progress and scroll state changes are ignored; only a completed selection updates the
     * screen.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes SplashLayout.all(), so the adapter must not offer more pages than that array
        // holds.
        owner.views.appTitle.setText(SplashLayout.getTitle(SplashLayout.getAll()[position]));
        owner.pagerAdapter.applyBackground(owner.views.demoPager.getCurrentItem());
        owner.pagerAdapter.loadLogo(owner.views.demoPager.getCurrentItem());
        // Arrows are updated last, after the title and page contents have changed.
        owner.updateArrows();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
