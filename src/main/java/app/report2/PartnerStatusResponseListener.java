/*
 * Handles the server reply to a partner status change. On success it stores the status on the
 * row's partnerStatus, shows a matching toast and redraws the list. On failure it shows the
 * server's error_msg. A reply that is not valid JSON, or that lacks the expected keys, ends in the
 * catch block, so the item keeps its old status and no toast appears.
 */
package app.report2;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;
import com.android.volley.Response;

public class PartnerStatusResponseListener implements Response.Listener<String> {
    public final PartnerReportAdapter fragment;
    public final UserProfile item;
    public final int status;

    public PartnerStatusResponseListener(PartnerReportAdapter fragment, UserProfile item, int status) {
        this.fragment = fragment;
        this.item = item;
        this.status = status;
    }

    @Override
    public void onResponse(String response) {
        int tag = PartnerReportAdapter.TAG;
        String.format("[%s][%s] %s", "change_status", "RESPONSE", response);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // The server flags failure with "error": true, so success is its negation; a missing
            // key throws JSONException, caught below.
            boolean success = !jsonResponse.getBoolean("error");
            if (success) {
                // Updates the in-memory row before the redraw, so the list shows the new status
                // without reloading.
                item.partnerStatus = status;

                String message;
                // 2 picks the accepted-success text, 1 the register-success text, and any other
                // value, such as 0, the cancel-success text.
                if (status == 2) {
                    message = fragment.context.getString(R.string.report_partner_detail_change_status_accepted_success);
                } else if (status == 1) {
                    message = fragment.context.getString(R.string.report_partner_detail_change_status_register_success);
                } else {
                    message = fragment.context.getString(R.string.report_partner_detail_change_status_cancel_success);
                }

                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
                // Rebinds the visible rows so the changed partnerStatus is drawn.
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
