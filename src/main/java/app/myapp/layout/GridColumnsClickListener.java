/*
 * Steps the demo grid's column count through 1 to 8 on each tap and shows the new count on the
 * button. For grid layouts it also puts a new GridLayoutManager with that span count on the
 * current demo page's RecyclerView. Other layouts get only the new count.
 */
package app.myapp.layout;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScreenViews;

public class GridColumnsClickListener implements View.OnClickListener {

    public final LayoutFragment host;

    public GridColumnsClickListener(LayoutFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {

        // Wraps after 8: 7 becomes 8, and 8 becomes 1. Any value above 8 set elsewhere also resets
        // to 1 on the next tap, and 0 becomes 1.
        host.settings.colNum += 1;
        if (host.settings.colNum > 8) {
            host.settings.colNum = 1;
        }

        host.views.colNumButton.setText(String.valueOf(host.settings.colNum));
        int position = host.views.demoPager.getCurrentItem();
        // An unbound page is skipped, but the count has already changed and is shown on the
        // button.
        if (host.demoAdapter.pageBindings[position] != null) {
            RecyclerView recyclerView;
            ScreenViews screenViews;
            switch (host.settings.layout) {
                case 8:
                case 9:
                    screenViews = host.demoAdapter.pageBindings[position].getScreenViews();
                    if (screenViews != null) {
                        recyclerView = screenViews.recyclerView;
                        if (recyclerView != null) {
                            // Setting a new manager on the RecyclerView makes it lay out again
                            // with the new span count.
                            final GridLayoutManager gridLayoutManager =
                                    new GridLayoutManager(host.getContext(),
                                            host.settings.colNum);
                            // The lookup is set before the manager is attached, so the first
                            // layout pass already uses the host's per-item spans.
                            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(host));
                            recyclerView.setLayoutManager(gridLayoutManager);
                        }
                    }
                    break;
                case 5:
                case 7:
                    host.demoAdapter.pageBindings[position].getScreenViews();
                    break;
            }
        }

    }


}
