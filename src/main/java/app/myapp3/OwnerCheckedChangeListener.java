/*
 * Reacts to any toggle by having the driver fragment refresh its feature buttons; the new checked
 * state itself is not used.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class OwnerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppDriverFragment owner;

    public OwnerCheckedChangeListener(MyAppDriverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.updateFeatureButtons();
    }
}
