/*
 * When the demo pager settles on a page, the page index is mapped through LayoutTypes.values().
 * That value sets the title and writes its layout code into the shared settings before the arrows
 * and buttons are updated.
 */
package app.myapp.layout;

import androidx.viewpager.widget.ViewPager;

import app.types.LayoutTypes;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LayoutFragment host;
    public PagerPageChangeListener(LayoutFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page i must match the i-th LayoutTypes value. More pages than values would throw
        // ArrayIndexOutOfBoundsException.
        host.views.titleText.setText(
                LayoutTypes.getTitleRes(LayoutTypes.values()[i]));
        // Stored before updateArrows and updateButtons are called, so both run against the new
        // layout code.
        host.settings.layout = LayoutTypes.code(LayoutTypes.values()[i]);
        host.updateArrows();
        host.updateButtons();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
