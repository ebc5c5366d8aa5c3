/*
 * Alert button handler that closes the alert it was pressed on and then also closes the owning
 * trial dialog.
 */
package app.ui;

import android.content.DialogInterface;

public class MembershipDeclineDismissListener implements DialogInterface.OnClickListener {
    public final TrialDialog owner;

    public MembershipDeclineDismissListener(TrialDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.dismiss();
    }
}
