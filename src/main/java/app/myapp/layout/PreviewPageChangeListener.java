/*
 * Keeps the login template fragment's bottom pager in step: selecting a page in the listened pager
 * moves the bottom pager to the same index, while scroll callbacks do nothing.
 */
package app.myapp.layout;

import androidx.viewpager.widget.ViewPager;

public class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    public final LoginTemplateFragment holder;

    public PreviewPageChangeListener(LoginTemplateFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        this.holder.viewHolder.bottomPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
