/*
 * Forwards every checked-state change of a compound button to the fragment so it can recompute
 * which of its controls are enabled.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class AdFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final AdmobFragment presenter;

    public AdFlagCheckedListener(AdmobFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        presenter.refreshEnabledStates();
    }
}
