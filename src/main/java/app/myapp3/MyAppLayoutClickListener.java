/*
 * Handles a tap on the dashboard's layout entry. It logs the click with the tapped view's resource
 * entry name and the dashboard tag, then opens the layout activity for the selected app with
 * request code 102.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.analytics.AnalyticsLogger;

public class MyAppLayoutClickListener implements View.OnClickListener {
    private final MyAppDashboardFragment host;
    
    MyAppLayoutClickListener(MyAppDashboardFragment host) {
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
        // getResourceEntryName throws if the tapped view has no valid resource id.
        AnalyticsLogger.logClick(host.analytics,
            host.getResources().getResourceEntryName(v.getId()),
            MyAppDashboardFragment.TAG);
        
        Intent intent = new Intent(host.getContext(), MyAppLayoutActivity.class);
        // The host activity must be a MainAct, or this cast fails. The result returns to
        // host.fragment, not to the dashboard itself.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct) host.getActivity()).selectedApp.uniqueId);
        host.fragment.startActivityForResult(intent, 102);
    }
}
