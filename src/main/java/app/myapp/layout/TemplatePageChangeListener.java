/*
 * Moves the login template fragment's top pager to whichever page is selected in the listened
 * pager, ignoring scroll events. When the top pager is already on that page, ViewPager reports no
 * new selection, so pairing this listener with the preview listener does not echo back and forth.
 */
package app.myapp.layout;

import androidx.viewpager.widget.ViewPager;

public class TemplatePageChangeListener implements ViewPager.OnPageChangeListener {
    public final LoginTemplateFragment holder;

    public TemplatePageChangeListener(LoginTemplateFragment holder) {
        this.holder = holder;
    }
    @Override
    public void onPageSelected(int position) {
        this.holder.viewHolder.topPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
