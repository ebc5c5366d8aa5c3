/*
 * When the dialog is confirmed, this unchecks the owner's balance switch and then asks the owner
 * to send the balance update.
 */
package app.myapp3;

import android.content.DialogInterface;

public class DisableBalanceConfirmListener implements DialogInterface.OnClickListener {
    public final MyAppBalanceFragment owner;

    public DisableBalanceConfirmListener(MyAppBalanceFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.views.balanceSwitch.setChecked(false);
        this.owner.sendBalanceUpdate();
    }
}
