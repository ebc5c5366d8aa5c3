/*
 * Requests the next primary history page by incrementing owner.page, for example from 1 to 2,
 * before calling loadHistory.
 */
package account.wallet;

import android.view.View;

public class PrimaryPageNextClickListener implements View.OnClickListener {
    public final WalletPrimaryFragment owner;

    public PrimaryPageNextClickListener(WalletPrimaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.page++;
        owner.loadHistory();
    }
}
