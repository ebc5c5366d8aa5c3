/*
 * Reacts to the white label flag being switched on or off by asking the owning fragment to refresh
 * its dependent fields; the new checked value is not passed on.
 */
package app.myapp3;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

public class WhiteLabelFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final WhiteLabelFragment owner;

    public WhiteLabelFlagCheckedListener(@NonNull final WhiteLabelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.updateFieldStates();
    }
}
