/*
 * Logs the click under the tapped view's resource entry name and the dashboard tag, then opens the
 * app-creation screen for a result with request code 100.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsLogger;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;

public class CreateAppClickListener implements View.OnClickListener {
    public final MyAppDashboardFragment fragment;

    public CreateAppClickListener(MyAppDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getResourceEntryName throws if the view has no id resource, so the clicked view must
        // carry an id.
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(v.getId()),
                MyAppDashboardFragment.TAG);

        Intent intent = new Intent(fragment.getActivity(), MyAppCreateActivity.class);
        fragment.startActivityForResult(intent, 100);
    }
}
