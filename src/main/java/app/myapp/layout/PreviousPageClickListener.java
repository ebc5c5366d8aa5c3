/*
 * Moves the edit fragment's pager one page back; on the first page the target -1 is clamped to 0
 * by ViewPager, so nothing moves.
 */
package app.myapp.layout;

import android.view.View;

public class PreviousPageClickListener implements View.OnClickListener {

    public final MyAppLayoutEditFragment fragment;

    public PreviousPageClickListener(MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Previous view component
        fragment.views.pager.setCurrentItem(fragment.views.pager.getCurrentItem() - 1);
    }
}
