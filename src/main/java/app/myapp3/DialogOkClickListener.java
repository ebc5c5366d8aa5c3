/*
 * Dialog button handler for the driver screen: it re-enables the driver switch, turns it on, then
 * asks the fragment to refresh its feature buttons.
 */
package app.myapp3;

import android.content.DialogInterface;

public class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final MyAppDriverFragment owner;

    public DialogOkClickListener(MyAppDriverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        owner.views.driverSwitch.setEnabled(true);
        // The switch is set before the refresh is called.
        owner.views.driverSwitch.setChecked(true);
        owner.updateFeatureButtons();
    }
}
