/*
 * Shows or hides part of SegmentFormFragment's form as a toggle changes. Checking it hides the
 * list-name field for category 1 segments and the component layout for any other category.
 * Unchecking shows that same view again.
 */
package app.mycomponent;

import android.view.View;
import android.widget.CompoundButton;

public class ComponentOptionsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SegmentFormFragment host;

    public ComponentOptionsToggleListener(SegmentFormFragment host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each call touches only one of the two views, and the other keeps its current visibility.
        if (isChecked) {
            if (host.segment.category == 1) {
                host.views.componentListName.setVisibility(View.GONE);
            } else {
                host.views.componentLayout.setVisibility(View.GONE);
            }
        } else {
            if (host.segment.category == 1) {
                host.views.componentListName.setVisibility(View.VISIBLE);
            } else {
                host.views.componentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
