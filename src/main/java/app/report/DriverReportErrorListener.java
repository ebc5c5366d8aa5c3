/*
 * Handles a failed driver report request. It marks loading done and shows the empty text right
 * away. If the error body holds JSON with a data object, it rebuilds fragment.app from data.app
 * and forces total to "0". It then rebinds the list whenever an app config exists, whether from
 * this body or from an earlier response.
 */
package app.report;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class DriverReportErrorListener implements Response.ErrorListener {
    public final DriverReportFragment fragment;

    public DriverReportErrorListener(DriverReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loaded = true;
        // The empty state is shown before the body is checked, so a failure with no response body
        // still leaves the empty text visible.
        DriverReportFragment.updateEmptyState(fragment);
        fragment.views.emptyText.setVisibility(View.VISIBLE);

        if (error.networkResponse != null && error.networkResponse.data != null) {
            final String body = new String(error.networkResponse.data);

            try {
                final JSONObject json = new JSONObject(body);

                if (!json.isNull("data")) {
                    final JSONObject data = json.getJSONObject("data");
                    // A missing data.app throws here and jumps to the catch. That skips the
                    // message, the total reset and the rebind.
                    fragment.app = new AppConfigModel(
                            data.getJSONObject("app"), 15);
                    final String message = data.getString("message");
                    String.format("[%s][%s] %s",
                            "load_report_driver_detail", "ERROR", message);

                    fragment.views.emptyText.setVisibility(View.VISIBLE);
                    fragment.total = "0";
                    fragment.views.loadingView.setVisibility(View.GONE);
                }

                // This also runs when data is null, using any app config left by an earlier
                // successful response.
                if (fragment.app != null) {
                    fragment.bindList();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
