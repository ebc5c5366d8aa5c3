/*
 * Forwards every checked-state change of a compound button to MyAppWelcomeFragment.updateWelcome
 * with a null argument; the new checked state is not passed on.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class WelcomeFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final MyAppWelcomeFragment fragment;

    public WelcomeFlagCheckedListener(MyAppWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Update welcome
        fragment.updateWelcome(null);
    }
}
