/*
 * Handles a failed member report request. loaded is set to true first, so any failure counts as
 * finished. When the error carries a JSON body with non-null "data", the app config is read from
 * data.app, the first-load view is hidden, the no-report text is shown and total is forced to "0"
 * before showMembers redraws. A missing body, or one that fails to parse, changes nothing but
 * loaded.
 */
package app.report;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class MemberReportErrorListener implements Response.ErrorListener {
    public final MemberReportDetailFragment fragment;

    public MemberReportErrorListener(MemberReportDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.loaded = true;

        if((error.networkResponse != null) && (error.networkResponse.data != null)) {
            String responseData = new String(error.networkResponse.data);
            try {
                JSONObject postData = new JSONObject(responseData);

                if(!postData.isNull("data")) {
                    JSONObject data = postData.getJSONObject("data");

                    // A missing "app" or "message" key throws before the views are updated, so the
                    // first-load view stays visible.
                    this.fragment.app = new AppConfigModel(data.getJSONObject("app"), 8);
                    String.format("[%s][%s] %s", "load_report_member_detail", "ERROR", data.getString("message"));
                    this.fragment.views.loadingFirstView.setVisibility(View.GONE);
                    this.fragment.views.noReportText.setVisibility(View.VISIBLE);
                    this.fragment.total = "0";
                    this.fragment.showMembers();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
