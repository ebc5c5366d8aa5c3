/*
 * Loads the next history page by advancing currentPage by one, for example from 1 to 2, then
 * calling loadHistory, whose results append to the list.
 */
package account.wallet;

import android.view.View;

public class PageNextClickListener implements View.OnClickListener {
    public final AccountWalletBonusFragment owner;
    public PageNextClickListener(AccountWalletBonusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.currentPage = owner.currentPage + 1;
        owner.loadHistory();
    }
}
