/*
 * Handles the reply to a report load. On success with a data object, it stores a Ticket built from
 * that object as the fragment's report and passes the fragment to loadReport. On failure it shows
 * the server's message in a long toast.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Ticket;

public class ViewReportResponseListener implements Response.Listener<String> {
    public final FormReportDetailFragment report;

    public ViewReportResponseListener(FormReportDetailFragment report) {
        this.report = report;
    }

    @Override
    public void onResponse(String response) {
        String msg = String.format("[%s][%s] %s", "view", "RESPONSE", response);
        JSONObject root = null;

        try {
            root = new JSONObject(response);

            boolean success = root.getBoolean("success");

            if (success) {
                // If success is true but data is null or missing, nothing is stored or loaded and
                // no message is shown.
                if (!root.isNull("data")) {
                    JSONObject data = root.getJSONObject("data");

                    report.report = new Ticket(data, 1);
                    FormReportDetailFragment.loadReport(report);
                }
            } else {
                String message = root.getString("message");
                msg = String.format("[%s][%s] %s", "view", "ERROR", message);
                Toast.makeText(report.getContext(), message, Toast.LENGTH_LONG)
                        .show();
            }
        } catch (JSONException e) {
            // JSON errors, such as a missing success or message key, are printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }
}
