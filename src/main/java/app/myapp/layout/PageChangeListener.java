/*
 * Tracks the layout editor's view pager. Each selected page index maps to a LayoutTypes value
 * whose title is shown and whose code is stored in the fragment's app data, and then arrow
 * visibility is refreshed.
 */
package app.myapp.layout;

import androidx.viewpager.widget.ViewPager;

import app.types.LayoutTypes;

/**
 * Listener to save the layout selected data.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final MyAppLayoutEditFragment owner;

    public PageChangeListener(MyAppLayoutEditFragment owner) {
        this.owner = owner;
    }

    /**
     * Scroll callbacks are not needed.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.views.titleText.setText(LayoutTypes.getTitleRes(LayoutTypes.values()[position]));

        owner.app.layout = LayoutTypes.code(LayoutTypes.values()[position]);

        owner.updateArrowVisibility();
    }
}
