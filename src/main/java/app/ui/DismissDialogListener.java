/*
 * Closes whichever dialog's button was clicked; the TopupWalletDialog given to the constructor is
 * not kept.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(TopupWalletDialog topupWalletDialog) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
