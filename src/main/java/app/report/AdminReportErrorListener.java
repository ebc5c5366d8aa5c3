package app.report;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

// For admin
public class AdminReportErrorListener implements Response.ErrorListener {
    public final AdminReportFragment fragment;

    public AdminReportErrorListener(AdminReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // loaded is set for every error, whether or not a body arrived.
        fragment.loaded = true;

        // Errors without a response body, such as timeouts, leave the loading view as it is.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            final String body = new String(error.networkResponse.data);

            try {
                final JSONObject json = new JSONObject(body);

                // A body with a "data" object that has a "message" switches to the empty
                // view, and one that cannot be read does too. total is forced to "0" before the list is bound.
                if (!json.isNull("data")) {
                    final JSONObject data = json.getJSONObject("data");
                    final String message = data.getString("message");
                    String.format("[%s][%s] %s",
                            "load_report_admin_detail", "ERROR", message);

                    fragment.views.loadingView.setVisibility(View.GONE);
                    fragment.views.firstLoadingView.setVisibility(View.GONE);
                    fragment.views.emptyText.setVisibility(View.VISIBLE);
                    fragment.total = "0";
                    fragment.bindList();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AdminReportFragment.updateEmptyState(fragment);
                fragment.views.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }
}
