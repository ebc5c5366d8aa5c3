/*
 * Handles the app-list reply for a WebFragment. When success is true and data is present, it
 * stores the parsed apps, resets the selection, forwards the QR flag to MainAct and shows the
 * content panels. When data is null, it hides those panels and opens the mode-selection screen. A
 * reply with success false leaves the views untouched. A JSONException stops work at the point
 * where it is thrown and only prints the stack trace, so views changed before that point stay
 * changed.
 */
package app.checkout;

import com.android.volley.Response;
import android.content.Intent;
import android.view.View;

import app.model.AppInfo;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListResponseListener implements Response.Listener {

    public final WebFragment fragment;

    public AppListResponseListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String.format("[%s][%s] %s", "load_web_list", "RESPONSE", strResponse);

        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    fragment.views.appLayout.setVisibility(View.VISIBLE);
                    JSONArray jsonApps = jsonObject.getJSONObject("data").getJSONArray("apps");
                    // Two is the cap used when the server sends no max_apps or sends it as null.
                    int maxApp = 2;
                    if (!jsonObject.getJSONObject("data").isNull("max_apps")) {
                        maxApp = jsonObject.getJSONObject("data").getInt("max_apps");
                    }
                    // Parsing and selection are skipped when the fragment is detached, but the QR
                    // and visibility steps below still run.
                    if (fragment.getActivity() != null) {
                        fragment.apps = AppInfo.parseList(jsonApps);
                        // A trailing null slot is appended only while below the cap: one app with
                        // a cap of 2 gives [app, null], while two or more apps with a cap of 2 add
                        // nothing.
                        if (fragment.apps.size() < maxApp) {
                            fragment.apps.add(null);
                        }
                        // The selection is reset to -1 before applySelectedApp(false), so each
                        // refresh starts with no app chosen.
                        fragment.selectedIndex = -1;
                        fragment.applySelectedApp(false);
                    }

                    JSONObject data = jsonObject.getJSONObject("data");
                    // The value is copied to MainAct only when it equals 1, so a reply with 0
                    // never clears a value of 1 set earlier.
                    if (!data.isNull("allow_qr") && data.getInt("allow_qr") == 1) {
                        int allowQr = data.getInt("allow_qr");
                        if (fragment.getActivity() != null && fragment.getActivity() instanceof MainAct) {
                            ((MainAct) fragment.getActivity()).allowQr = allowQr;
                        }
                    }

                    fragment.views.openAppLayout.setVisibility(View.GONE);
                    fragment.views.contentLayout.setVisibility(View.VISIBLE);
                    fragment.views.actionLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.views.contentLayout.setVisibility(View.GONE);
                    fragment.views.appLayout.setVisibility(View.GONE);
                    fragment.views.actionLayout.setVisibility(View.GONE);
                    fragment.views.openAppLayout.setVisibility(View.VISIBLE);
                    // This uses request code 100, the same code SwitchModeClickListener uses, so
                    // one result branch in the fragment serves both launches.
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), SelectSwitchModeActivity.class), 100);
                }
            } else {
                String.format("[%s][%s] %s", "load_web_list", "ERROR", jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
