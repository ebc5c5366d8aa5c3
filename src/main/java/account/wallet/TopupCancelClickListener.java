/*
 * Dialog button listener that only dismisses the top-up confirmation dialog and does not keep its
 * owner argument.
 */
package account.wallet;

import android.content.DialogInterface;

@SuppressWarnings("unused")
public class TopupCancelClickListener implements DialogInterface.OnClickListener {
    public TopupCancelClickListener(WalletPrimaryFragment owner) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
