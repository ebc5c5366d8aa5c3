/*
 * Dismisses the dialog that called it, whichever button was pressed.
 */
package app.membership2;

import android.content.DialogInterface;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public DismissDialogClickListener(final MembershipPricingFragment fragment) {

    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
