/*
 * Moves the demo pager back one page. On the first page, ViewPager clamps the index −1 to 0, so
 * the pager stays put.
 */
package app.myapp.layout;

import android.view.View;

public class LayoutDemoPreviousPageClickListener implements View.OnClickListener {
    public final LayoutFragment host;

    public LayoutDemoPreviousPageClickListener(LayoutFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.views.demoPager.setCurrentItem(
                host.views.demoPager.getCurrentItem() - 1);
    }
}
