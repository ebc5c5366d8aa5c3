/*
 * Reloads the FAQ through the help fragment's loadFaq whenever its view is tapped.
 */
package app.account;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final AccountHelpFaqFragment helpFragment;

    public RetryClickListener(AccountHelpFaqFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void onClick(View v) {
        helpFragment.loadFaq();
    }
}
