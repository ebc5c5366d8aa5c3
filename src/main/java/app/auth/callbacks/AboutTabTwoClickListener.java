/*
 * Records the click, labelled with the clicked view's resource entry name, against the
 * registration screen, then opens the about screen with tab 2 preselected through an intent extra.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;
import com.welvevex.buataplikasiandroid.act.main.AboutAct;

import app.analytics.AnalyticsLogger;

public class AboutTabTwoClickListener implements View.OnClickListener {
    public final RegisterAct activity;

    public AboutTabTwoClickListener(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(activity.analytics, activity.getResources().getResourceEntryName(view.getId()), "RegisterAct");

        Intent intent = new Intent(activity, AboutAct.class);
        // The extra key is the same one the tab-one listener uses; only the value 2 differs.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_about_tab", 2);
        activity.startActivity(intent);
    }
}
