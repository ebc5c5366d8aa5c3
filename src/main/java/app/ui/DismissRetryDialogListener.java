/*
 * Closes the clicked alert dialog and then the TrialDialog that owns it.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissRetryDialogListener implements DialogInterface.OnClickListener {
    public final TrialDialog owner;

    public DismissRetryDialogListener(TrialDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.dismiss();
    }
}
