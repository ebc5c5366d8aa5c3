/*
 * Handles the reply to a submission request. On success with a data object, it builds an
 * ActivityRecord into the fragment's reportData and binds the report. A false success value shows
 * the server's message in a long toast instead.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ActivityRecord;

public class ViewSubmissionResponseListener implements Response.Listener<String> {
    public final FormReportDetailFragment report;

    public ViewSubmissionResponseListener(FormReportDetailFragment report) {
        this.report = report;
    }

    @Override
    public void onResponse(String response) {
        String msg = String.format("[%s][%s] %s", "view_report", "RESPONSE", response);
        JSONObject root = null;

        try {
            root = new JSONObject(response);

            boolean success = root.getBoolean("success");

            if (success) {
                // bindReport runs here only when data is present. The error listeners call it even
                // without new data.
                if (!root.isNull("data")) {
                    JSONObject data = root.getJSONObject("data");

                    report.reportData = new ActivityRecord(data, 2);
                    report.bindReport();
                }
            } else {
                String message = root.getString("message");
                msg = String.format("[%s][%s] %s", "view_report", "ERROR", message);
                Toast.makeText(report.getContext(), message, Toast.LENGTH_LONG)
                        .show();
            }
        } catch (JSONException e) {
            // A JSON error, such as a missing success key, is only printed, so reportData keeps
            // its previous value.
            e.printStackTrace();
        }
    }
}
