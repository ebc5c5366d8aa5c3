/*
 * Click handler that logs the click and then either sends a signed-out user to SignInActivity or,
 * for a signed-in user, rebuilds the fragment's tabs.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

import app.analytics.AnalyticsLogger;

public class LoginRequiredClickListener implements View.OnClickListener {

    public final ActivityListFragment fragment;

    public LoginRequiredClickListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String elementId = fragment.getResources().getResourceEntryName(v.getId());
        AnalyticsLogger.logClick(fragment.analytics, elementId, ActivityListFragment.TAG);
        if (!fragment.sessionManager.isLoggedIn()) {
            Intent intent = new Intent(fragment.getActivity(), SignInActivity.class);
            // Started from the fragment with request code 1, so the sign-in result comes back to
            // the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 1);
        } else {
            fragment.setupTabs();
        }
    }
}
