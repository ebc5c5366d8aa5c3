/*
 * Handles the app-list response for MainFragment. With a true success flag and data present, it
 * parses the apps into parent.apps, resets currentAppIndex, posts ThreadRefreshRunnable, may pass
 * allow_qr to MainAct, and shows the pager and tabs. With no data, it shows the create-app layout
 * and opens SelectSwitchModeActivity for a result. In both cases it then calls showAppsTab and
 * refreshes the dashboard page at index 1.
 */
package app.inbox;

import com.android.volley.Response;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity;

import app.model.AppInfo;
import app.myapp3.MyAppDashboardFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListResponseListener implements Response.Listener {

    public final MainFragment parent;

    public AppListResponseListener(MainFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        String.format("[%s][%s] %s", "load_app_list", "RESPONSE", body);

        try {
            JSONObject json = new JSONObject(body);
            // The local named error holds the success field; the main branch runs when it is true.
            boolean error = json.getBoolean("success");

            if (error) {
                if (!json.isNull("data")) {
                    parent.views.appIconLayout.setVisibility(View.VISIBLE);

                    JSONArray appArray = json.getJSONObject("data").getJSONArray("apps");
                    // Stays 2 unless data.max_apps is present and non-null.
                    int maxApps = 2;
                    if (!json.getJSONObject("data").isNull("max_apps")) {
                        maxApps = json.getJSONObject("data").getInt("max_apps");
                    }

                    if (parent.getActivity() != null) {
                        parent.apps = AppInfo.parseList(appArray);
                        // A null entry is appended while the list is below the limit: one app with
                        // max 2 gives [app, null], while two apps stay as they are.
                        if (parent.apps.size() < maxApps) {
                            parent.apps.add(null);
                        }
                        // The index is reset to -1 before the refresh is posted to run later on
                        // the pager's message queue.
                        parent.currentAppIndex = -1;
                        parent.views.mainPager.post(new ThreadRefreshRunnable(parent));
                    }

                    JSONObject data = json.getJSONObject("data");
                    if (!data.isNull("allow_qr")) {
                        // Only a value of 1 is written to MainAct; 0 or an absent key leaves its
                        // allowQr unchanged.
                        if (data.getInt("allow_qr") == 1) {
                            int allowQr = data.getInt("allow_qr");
                            if (parent.getActivity() != null) {
                                if (parent.getActivity() instanceof MainAct) {
                                    ((MainAct) parent.getActivity()).allowQr = allowQr;
                                }
                            }
                        }
                    }

                    parent.views.mainPager.setVisibility(View.VISIBLE);
                    parent.views.mainTab.setVisibility(View.VISIBLE);
                    parent.views.createAppNowLayout.setVisibility(View.GONE);
                } else {
                    parent.views.appIconLayout.setVisibility(View.GONE);
                    parent.views.mainPager.setVisibility(View.GONE);
                    parent.views.mainTab.setVisibility(View.GONE);
                    parent.views.createAppNowLayout.setVisibility(View.VISIBLE);

                    // Request code 100 is the same one SwitchModeClickListener uses.
                    Intent selectIntent = new Intent(parent.getActivity(), SelectSwitchModeActivity.class);
                    parent.startActivityForResult(selectIntent, 100);
                }

                parent.showAppsTab();

                // Page 1 is refreshed only when it holds a MyAppDashboardFragment.
                Fragment fragment = parent.pagerAdapter.getItem(1);
                if (fragment != null && fragment instanceof MyAppDashboardFragment) {
                    ((MyAppDashboardFragment) fragment).bindAppView();
                    ((MyAppDashboardFragment) fragment).loadAppData();
                }
            } else {
                String errorMsg = json.getString("message");
                String.format("[%s][%s] %s", "load_app_list", "ERROR", errorMsg);
            }
        } catch (JSONException jerror) {
            // A malformed body or missing key stops handling here; views already changed stay
            // changed.
            jerror.printStackTrace();
        }
    }
}
