/*
 * Passes every change of the destination checkbox, whether it was checked or unchecked, to the
 * owner's toggleDestinationFields, without passing the new state.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class DestinationFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CourierListFormFragment owner;

    public DestinationFlagCheckedListener(CourierListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CourierListFormFragment owner = this.owner;
        owner.toggleDestinationFields();
    }
}
