package app.ui;

import android.content.DialogInterface;

/**
 * Closes the clicked alert first, then the owning TrialDialog.
 */
public class DismissClickListener8 implements DialogInterface.OnClickListener {
    public final TrialDialog owner;

    public DismissClickListener8(TrialDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.dismiss();
    }
}
