/*
 * Leaves reorder mode: sets the edit fragment's mode back to 0, stops reordering in the renderer
 * of the page now showing and hides the cancel icon.
 */
package app.myapp.layout;

import android.view.View;

import app.myapp.ui.MyAppLayoutPagerAdapter;

public class ResetClickListener implements View.OnClickListener {
    public final MyAppLayoutEditFragment fragment;

    public ResetClickListener(MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mode = 0;

        MyAppLayoutPagerAdapter adapter = fragment.pagerAdapter;
        int pos = fragment.views.pager.getCurrentItem();
        // renderers is indexed by pager position, so only the visible page's renderer is told to
        // stop.
        adapter.renderers[pos].stopReorderMode();

        fragment.views.cancelIcon.setVisibility(View.GONE);
    }
}
