package app.report;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import app.util2.AppUtils;

/**
 * Handles an HTTP error for the partner detail load. The error body may still carry app info and a
 * message.
 */
public class PartnerDetailErrorListener implements Response.ErrorListener {
    private final PartnerSuspendForm fragment;

    public PartnerDetailErrorListener(PartnerSuspendForm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // loading goes true even on failure, so the form knows the request has ended.
        this.fragment.loading = true;
        // The loaders are hidden on every failure, and the failure is told.
        PartnerSuspendForm.updateVisibility(this.fragment);
        AppUtils.showVolleyErrorOrNoConnection(this.fragment.getContext(), error, "load_report_partner_detail");

        NetworkResponse response = error.networkResponse;

        // With no response body, nothing else changes.
        if (response != null && response.data != null) {
            // The body is decoded with the platform default charset.
            String errorRes = new String(response.data);

            // Make sure network response return json format error
            try {
                JSONObject data = new JSONObject(errorRes);

                // Only when "data" is present are the empty text shown, the total set to "0" and
                // the first loader hidden.
                if (!data.isNull("data")) {
                    data = data.getJSONObject("data");

                    this.fragment.app = new AppConfigModel(data.getJSONObject("app"), 26);

                    String errorMesg = data.getString("message");
                    String.format("[%s][%s] %s", "load_report_partner_detail", "ERROR", errorMesg);
                    this.fragment.binding.noReportText.setVisibility(View.VISIBLE);
                    this.fragment.totalCount = "0";
                    this.fragment.binding.loadingFirstView.setVisibility(View.GONE);
                }

                // Runs for any JSON body once the app model is set. A body that is not JSON skips
                // it.
                if (this.fragment.app != null) {
                    this.fragment.setupAdapter();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
