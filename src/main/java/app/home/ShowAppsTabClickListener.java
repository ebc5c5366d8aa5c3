/*
 * Logs the tap, then switches to the apps tab only when the host is MainAct and its current
 * fragment is a MainFragment. In any other case the click only logs.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.inbox.MainFragment;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import app.analytics.AnalyticsLogger;

public class ShowAppsTabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ShowAppsTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), HomeFragment.TAG);
        // instanceof is false for null, so a detached fragment also falls through without
        // switching.
        if (fragment.getActivity() instanceof MainAct) {
            Fragment activeFragment = ((MainAct) fragment.getActivity()).currentFragment;
            if (activeFragment instanceof MainFragment) {
                ((MainFragment) activeFragment).showAppsTab();
            }
        }
    }
}
