/*
 * Handles the reply to an admin status change, where "success": true means done. On success it
 * stores the new value on adminStatus and toasts the server's message. On failure it shows the
 * server's message as a longer toast. Replies that are not valid JSON, or that lack the keys, go
 * to the catch block with no UI change.
 */
package app.report2;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;
import com.android.volley.Response;

public class StatusChangeResponseListener implements Response.Listener<String> {
    public final AdminReportAdapter fragment;
    public final UserProfile item;
    public final int status;

    public StatusChangeResponseListener(AdminReportAdapter fragment, UserProfile item, int status) {
        this.fragment = fragment;
        this.item = item;
        this.status = status;
    }

    @Override
    public void onResponse(String response) {
        int tag = AdminReportAdapter.TAG;
        String.format("[%s][%s] %s", "change_status", "RESPONSE", response);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean success = jsonResponse.getBoolean("success");
            if (success) {
                // Storing the value means that reselecting the same spinner position later fails
                // StatusSpinnerListener's adminStatus check and asks nothing.
                item.adminStatus = status;

                String message = jsonResponse.getString("message");
                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
            } else {
                String error_msg = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "change_status", "ERROR", error_msg);
                // Failures use LENGTH_LONG, while success uses LENGTH_SHORT, so the server's error
                // text stays on screen longer.
                Toast.makeText(fragment.context, error_msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
