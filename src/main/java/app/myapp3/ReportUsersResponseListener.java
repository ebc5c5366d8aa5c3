/*
 * Handles the reply to a user report request. It reads success and shows the server's message or
 * error_msg as a long toast. It then re-enables the view given at construction.
 */
package app.myapp3;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUsersResponseListener implements Response.Listener<String> {

    public final MyAppReportFragment owner;
    public final View view;

    public ReportUsersResponseListener(MyAppReportFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResponse(final String response) {
        String.format("[%s][%s] %s", "generate_report_users", "RESPONSE", response);
        try {
            final JSONObject jObj = new JSONObject(response);
            // getBoolean throws when success is missing or not a boolean; then no toast is shown,
            // but the view is still re-enabled after the catch.
            final boolean success = jObj.getBoolean("success");
            // Success replies carry their text under message, failures under error_msg.
            if (success) {
                final String message = jObj.getString("message");
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            } else {
                final String error = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "generate_report_users", "ERROR", error);
                Toast.makeText(owner.getContext(), error, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Re-enabled after success, failure and a parse error alike, so this response never leaves
        // the view disabled.
        view.setEnabled(true);
    }
}
