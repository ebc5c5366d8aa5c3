/*
 * Calls fragment.loadCompanyInfo on every tap, so the view acts as a retry for that load.
 */
package app.inbox;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    public RetryClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCompanyInfo();

    }
}
