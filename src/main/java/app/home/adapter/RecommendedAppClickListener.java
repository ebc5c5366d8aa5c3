/*
 * Handles a tap on a recommended app icon. It logs the tap under the tapped view's resource entry
 * name, then opens AppViewAct with the app's view id as an extra.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import app.analytics.AnalyticsLogger;
import app.model.AppConfigModel;

public class RecommendedAppClickListener implements View.OnClickListener {
    public final RecommendedAppAdapter adapter;
    public final AppConfigModel app;

    public RecommendedAppClickListener(RecommendedAppAdapter adapter, AppConfigModel app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        // The view here is the icon from RecommendedAppAdapter, so the logged name is its id
        // entry, icon_app; a view with no id would make getResourceEntryName throw.
        AnalyticsLogger.logClick(this.adapter.analytics, this.adapter.context.getResources().getResourceEntryName(view.getId()), "b");
        Intent startSelectedApp = new Intent(this.adapter.context, AppViewAct.class);
        startSelectedApp.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", this.app.viewUid);
        this.adapter.context.startActivity(startSelectedApp);
    }
}
