/*
 * Forwards each checked-state change to the owning fragment, which recomputes working-hour
 * visibility; the new checked value itself is ignored.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MyListServiceCreateFragment owner;

    public CheckedChangeListener(MyListServiceCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        owner.updateWorkingHourVisibility();
    }
}
