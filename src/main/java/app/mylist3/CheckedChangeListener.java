package app.mylist3;

import android.widget.CompoundButton;

/**
 * Any change, checked or unchecked, makes the owner recompute working hour visibility.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MyListServiceFragment2 owner;

    public CheckedChangeListener(MyListServiceFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        owner.updateWorkingHourVisibility();
    }
}
