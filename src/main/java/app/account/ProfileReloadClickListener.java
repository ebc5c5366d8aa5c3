/*
 * Reload button handler for AccountProfileFragment2: logs the click under the clicked view's
 * resource entry name and then calls loadProfile on the fragment.
 */
package app.account;

import android.view.View;

import app.analytics.AnalyticsLogger;

public class ProfileReloadClickListener implements View.OnClickListener {

    public final AccountProfileFragment2 owner;

    public ProfileReloadClickListener(AccountProfileFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String elementId = owner.getResources().getResourceEntryName(v.getId());
        AnalyticsLogger.logClick(owner.analytics, elementId, AccountProfileFragment2.TAG);
        owner.loadProfile();
    }
}
