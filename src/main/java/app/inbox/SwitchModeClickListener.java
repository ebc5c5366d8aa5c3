/*
 * Logs the click, then opens SelectSwitchModeActivity for a result under request code 100, the
 * same code AppListResponseListener uses when no app data exists; MainFragment receives the
 * result.
 */
package app.inbox;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity;

import app.analytics.AnalyticsLogger;

public class SwitchModeClickListener implements View.OnClickListener {
    public final MainFragment parent;

    public SwitchModeClickListener(MainFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(parent.analytics,
                parent.getResources().getResourceEntryName(v.getId()),
                MainFragment.TAG);

        Intent selectIntent = new Intent(parent.getActivity(), SelectSwitchModeActivity.class);
        parent.startActivityForResult(selectIntent, 100);
    }
}
