/*
 * When the dialog's OK button is pressed, it enables the balance switch, turns it on, and then has
 * the owning fragment refresh its action buttons.
 */
package app.myapp3;

import android.content.DialogInterface;

public class DialogOkListener implements DialogInterface.OnClickListener {

    public final MyAppBalanceFragment owner;

    public DialogOkListener(MyAppBalanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.views.balanceSwitch.setEnabled(true);
        owner.views.balanceSwitch.setChecked(true);

        // Runs after the switch change, so the buttons are updated against the new checked state.
        owner.updateActionButtons();
    }
}
