/*
 * Handles the server reply to a member status change. On success it stores the new status on the
 * row's UserProfile, shows a block or activate toast and redraws the list. On failure it shows the
 * server's error_msg. A reply that is not valid JSON, or that lacks the expected keys, ends in the
 * catch block with no UI change.
 */
package app.report2;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;
import com.android.volley.Response;

public class MemberStatusResponseListener implements Response.Listener<String> {
    public final ReportMemberAdapter fragment;
    public final UserProfile item;
    public final int status;

    public MemberStatusResponseListener(ReportMemberAdapter fragment, UserProfile item, int status) {
        this.fragment = fragment;
        this.item = item;
        this.status = status;
    }

    @Override
    public void onResponse(String response) {
        int tag = ReportMemberAdapter.TAG;
        String.format("[%s][%s] %s", "change_status", "RESPONSE", response);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // Failure is signalled by "error": true; a missing key throws JSONException, which is
            // caught below.
            boolean success = !jsonResponse.getBoolean("error");
            if (success) {
                // Set before the message is chosen because the branch below reads item.status, not
                // the status field.
                item.status = status;

                String message;
                // Only -1 selects the block-success text; any other value, e.g. 1, selects the
                // active-success text.
                if (item.status == -1) {
                    message = fragment.context.getString(R.string.report_member_detail_change_status_block_success);
                } else {
                    message = fragment.context.getString(R.string.report_member_detail_change_status_active_success);
                }

                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
                // Rebinds the rows so the changed status is drawn without fetching the data again.
                fragment.notifyDataSetChanged();
            } else {
                // The server's text is shown as sent; if the key is missing, getString throws and
                // no toast is shown.
                String error_msg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "change_status", "ERROR", error_msg);
                Toast.makeText(fragment.context, error_msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
