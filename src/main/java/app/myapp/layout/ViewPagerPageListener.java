/*
 * Keeps the template fragment's bottom pager on the same page as the pager this listens to; scroll
 * progress and scroll state changes are ignored.
 */
package app.myapp.layout;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
    public final MyAppTemplateFragment owner;

    public ViewPagerPageListener(MyAppTemplateFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        owner.pagerViews.bottomPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }
}
