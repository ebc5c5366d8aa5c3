/*
 * A click only calls the courier fragment's updateRegionVisibility, so the region views follow
 * that method's rules.
 */
package app.mylist3;

import android.view.View;

public class RegionVisibilityClickListener implements View.OnClickListener {
    public final MyListCourierFragment fragment;

    public RegionVisibilityClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updateRegionVisibility();
    }
}
