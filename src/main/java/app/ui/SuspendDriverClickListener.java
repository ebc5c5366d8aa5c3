/*
 * Asks the user to confirm a driver suspension. Choosing yes marks the owner as saving and calls
 * submitSuspend; choosing cancel just closes the confirmation.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util2.DialogButtonColorListener;

import com.welvevex.buataplikasiandroid.R;

public class SuspendDriverClickListener implements View.OnClickListener{

    public final SuspendDriverDialog owner;

    public SuspendDriverClickListener(SuspendDriverDialog owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(owner.getContext());
        alert.setTitle(owner.getString(R.string.dialog_suspend_driver_cancel_title));
        alert.setMessage(owner.getString(R.string.dialog_suspend_driver_cancel_message));
        alert.setPositiveButton(owner.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The saving flag is set before the submit call, so it is already true while the
                // request is in progress.
                owner.saving = true;
                SuspendDriverDialog.submitSuspend(owner);
            }
        });
        // A null listener makes the cancel button only close the dialog.
        alert.setNegativeButton(owner.getString(R.string.cancel), null);
        AlertDialog dialog = alert.create();
        // DialogButtonColorListener runs when the dialog is shown, once its buttons exist.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, owner.getContext()));
        dialog.show();
    }
}
