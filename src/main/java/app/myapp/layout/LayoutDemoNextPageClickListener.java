/*
 * Moves the demo pager forward one page. ViewPager clamps the index, so a tap on the last page
 * leaves it there.
 */
package app.myapp.layout;

import android.view.View;

public class LayoutDemoNextPageClickListener implements View.OnClickListener {
    public final LayoutFragment host;
    public LayoutDemoNextPageClickListener(LayoutFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.views.demoPager.setCurrentItem(
                host.views.demoPager.getCurrentItem() + 1);
    }
}
