/*
 * Handles the email reset reply, where "success": true means done. On success it toasts the
 * server's message and hides the row view passed in. On failure it toasts the server's message.
 * Replies that are not valid JSON, or that lack the keys, go to the catch block with no UI change.
 */
package app.report2;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ResetEmailResponseListener implements Response.Listener<String> {
    public final ReportMemberAdapter fragment;
    public final View view;

    public ResetEmailResponseListener(ReportMemberAdapter fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResponse(String response) {
        int tag = ReportMemberAdapter.TAG;
        String.format("[%s][%s] %s", "reset_email", "RESPONSE", response);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // This endpoint reports the outcome in "success", unlike the status endpoints that use
            // "error".
            boolean success = jsonResponse.getBoolean("success");
            if (success) {
                String message = jsonResponse.getString("message");
                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();

                view.findViewById(R.id.email_verified);
                // Hides the view that ResetEmailClickListener passed in, so it disappears after a
                // successful reset.
                view.setVisibility(View.GONE);
            } else {
                // Both outcomes read the same "message" key; if it is missing, getString throws
                // and no toast is shown.
                String error_msg = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "reset_email", "ERROR", error_msg);
                Toast.makeText(fragment.context, error_msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
