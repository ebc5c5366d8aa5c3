/*
 * Handles the server reply to a driver suspension. The body is parsed as JSON. On success the
 * dialog closes and the suspension form's reports reload; on failure the server's message is
 * shown.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class SuspendDriverResponseListener implements Response.Listener {

    public final SuspendDriverDialog owner;

    public SuspendDriverResponseListener(SuspendDriverDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object _response) {
        // The listener is a raw type, so the body arrives as Object and must be a String.
        String response = (String) _response;

        try {
            final JSONObject jsonObject = new JSONObject(response);
            final boolean success = jsonObject.getBoolean("success");
            if (success) {
                // Dismiss only while the dialog is still attached to its host.
                if (owner.isAdded()) {
                    owner.dismiss();
                }
                // Reloads only when the form exists and has loaded before, resetting paging before
                // loading.
                if (owner.driverSuspendForm != null && owner.driverSuspendForm.loaded) {
                    owner.driverSuspendForm.resetPaging();
                    owner.driverSuspendForm.loadReports();
                }
            } else {
                final String message = jsonObject.getString("message");

                if (owner.isAdded() && owner.getContext() != null) {
                    Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
