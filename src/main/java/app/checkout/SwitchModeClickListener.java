/*
 * Logs the click under the view's resource entry name with WebFragment's tag, then opens
 * SelectSwitchModeActivity with request code 100, the same code the app-list listener uses when
 * data is null.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity;

import app.analytics.AnalyticsLogger;

public class SwitchModeClickListener implements View.OnClickListener {

    public final WebFragment fragment;

    public SwitchModeClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), WebFragment.TAG);
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SelectSwitchModeActivity.class), 100);
    }
}
