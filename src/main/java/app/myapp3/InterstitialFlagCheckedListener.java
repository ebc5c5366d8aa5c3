/*
 * Ignores the new checked state and asks the fragment to recompute which of its controls are
 * enabled.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class InterstitialFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final AdmobFragment fragment;

    public InterstitialFlagCheckedListener(AdmobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.refreshEnabledStates();
    }
}
