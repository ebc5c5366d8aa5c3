/*
 * Handles the suspend-partner reply. On success it closes the dialog and, if the partner suspend
 * form exists and is loading, resets that form's paging and reloads its report. Otherwise it
 * toasts the server's message.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SuspendPartnerResponseListener implements Response.Listener {

    public final SuspendPartnerDialog fragment;

    public SuspendPartnerResponseListener(SuspendPartnerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String logFormat = "[%s][%s] %s";
        String.format(logFormat, "save_suspend_partner", "RESPONSE", responseString);
        try {
            JSONObject json = new JSONObject(responseString);
            // A missing success key throws and is caught below, so the dialog is neither dismissed
            // nor any message shown.
            if (json.getBoolean("success")) {
                this.fragment.dismiss();
                // Only a non-null form with loading set is refreshed; in every other success case
                // the dialog just closes.
                if (this.fragment.partnerSuspendForm != null &&
                        this.fragment.partnerSuspendForm.loading) {
                    this.fragment.partnerSuspendForm.resetPaging();
                    this.fragment.partnerSuspendForm.loadReport();
                }
            } else {
                // A missing message key throws JSONException, so no toast appears for that reply.
                String errorMessage = json.getString("message");
                String.format(logFormat, "save_suspend_partner", "ERROR", errorMessage);
                Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
