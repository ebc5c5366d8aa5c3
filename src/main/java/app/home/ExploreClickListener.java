/*
 * Logs the tap and, while the fragment is attached, starts the app explore screen from the
 * fragment's activity.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.app.AppExploreAct;
import app.analytics.AnalyticsLogger;

public class ExploreClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ExploreClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(view.getId()), HomeFragment.TAG);
        // getActivity returns null once the fragment is detached, so a late click only logs.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getContext(), AppExploreAct.class);
            fragment.getActivity().startActivity(intent);
        }
    }
}
