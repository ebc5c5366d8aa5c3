/*
 * Relays every checked change on the switch it is attached to, asking the partner fragment to
 * refresh its layout; the button and its new state are ignored.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppPartnerFragment fragment;

    public SwitchCheckedListener(MyAppPartnerFragment theFragment) { fragment = theFragment; }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.refreshPartnerLayout();
    }
}
