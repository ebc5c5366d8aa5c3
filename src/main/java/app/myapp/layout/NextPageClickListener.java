/*
 * Moves the edit fragment's pager one page forward; on the last page ViewPager clamps the index,
 * so nothing moves.
 */
package app.myapp.layout;

import android.view.View;

public class NextPageClickListener implements View.OnClickListener {

    public final MyAppLayoutEditFragment fragment;

    public NextPageClickListener(MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Next view component
        fragment.views.pager.setCurrentItem(fragment.views.pager.getCurrentItem() + 1);
    }
}
