/*
 * Checking the switch hides part of the segment form and unchecking shows it again; the owner's
 * component category decides which part.
 */
package app.mycomponent;

import android.view.View;
import android.widget.CompoundButton;

public class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ComponentSegmentFormFragment owner;

    public VisibilityToggleListener(ComponentSegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Category 1 toggles only the list-name view; every other category toggles the whole
            // component layout, for example category 0 hides componentLayout when checked.
            if (owner.componentCategory == 1) {
                owner.views.componentListName.setVisibility(View.GONE);
            } else {
                owner.views.componentLayout.setVisibility(View.GONE);
            }
        } else {
            if (owner.componentCategory == 1) {
                owner.views.componentListName.setVisibility(View.VISIBLE);
            } else {
                owner.views.componentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
