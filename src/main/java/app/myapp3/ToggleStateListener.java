/*
 * Reacts to the white label switch only when its new state differs from the fragment's stored
 * wasWhiteLabelActive. It then asks the fragment to confirm and submit, and refreshes its field
 * states.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class ToggleStateListener implements CompoundButton.OnCheckedChangeListener {

    public final WhiteLabelFragment fragment;

    public ToggleStateListener(WhiteLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only react when the state differs from the stored one
        if (isChecked!=this.fragment.wasWhiteLabelActive) {
            // A change back to the stored state, such as the switch being reset in code, triggers
            // neither call. Confirmation runs before the field states are updated.
            this.fragment.confirmAndSubmit();
            this.fragment.updateFieldStates();
        }
    }
}
