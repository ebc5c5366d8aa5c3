/*
 * Logs the click under the dashboard tag. Then it starts sign-in for a result with request code 1
 * when no session is logged in, or refreshes the app state when one is.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import app.analytics.AnalyticsLogger;

public class FirebaseClickListener implements View.OnClickListener {

    public final MyAppDashboardFragment fragment;

    public FirebaseClickListener(MyAppDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must have an id resource, because getResourceEntryName throws for an id
        // it cannot resolve.
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), MyAppDashboardFragment.TAG);

        if (!fragment.session.isLoggedIn()) {
            // The sign-in result returns to the dashboard fragment with request code 1.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), SignInActivity.class), 1);
        } else {
            fragment.refreshAppState();
        }
    }
}
