/*
 * Click handler that logs the clicked view's resource entry name under the list fragment's tag,
 * then opens the app-creation activity.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;

import app.analytics.AnalyticsLogger;

public class CreateAppClickListener implements View.OnClickListener {

    public final ActivityListFragment fragment;

    public CreateAppClickListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Log
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), ActivityListFragment.TAG);

        // Open Create App ACTIVITY
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MyAppCreateActivity.class), 100);
    }

}
