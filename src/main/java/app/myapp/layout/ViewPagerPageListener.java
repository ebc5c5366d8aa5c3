package app.myapp.layout;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerPageListener implements ViewPager.i_2 {
    public final MyAppTemplateFragment owner;

    public ViewPagerPageListener(MyAppTemplateFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void c(int position) {
        // Moves the pager to the position passed to c; a and b are left empty.
        owner.pagerViews.pager.setCurrentItem(position);
    }

    @Override
    public void b(int state) {
        // do nothing
    }
}
