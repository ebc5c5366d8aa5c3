/*
 * Records the click, labelled with the clicked view's resource entry name, against the
 * registration screen, then opens the about screen with tab 1 preselected through an intent extra.
 */
package app.auth.callbacks;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.RegisterAct;
import com.welvevex.buataplikasiandroid.act.main.AboutAct;

import app.analytics.AnalyticsLogger;

public class AboutTabOneClickListener implements View.OnClickListener {
    public final RegisterAct activity;

    public AboutTabOneClickListener(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getResourceEntryName throws if the view's id is not a resource id, so the bound view
        // must carry a real id.
        AnalyticsLogger.logClick(activity.analytics, activity.getResources().getResourceEntryName(view.getId()), "RegisterAct");

        Intent intent = new Intent(activity, AboutAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_about_tab", 1);
        activity.startActivity(intent);
    }
}
