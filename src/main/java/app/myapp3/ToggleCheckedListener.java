/*
 * Calls updateSplash with null whenever the toggle changes. Both branches do the same, so checking
 * and unchecking behave alike.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppSplashFragment owner;

    public ToggleCheckedListener(MyAppSplashFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.updateSplash(null);
        } else {
            owner.updateSplash(null);
        }
    }
}
