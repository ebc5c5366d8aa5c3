/*
 * Handles the server reply to a point adjustment. The reply is JSON with a success flag. On
 * success it shows a toast, resets paging, reloads the point history and closes the dialog. On
 * failure it shows the server's message and re-enables the submit button.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PointUpdateResponseListener implements Response.Listener<String> {
    public final PointAdjustDialog fragment;

    public PointUpdateResponseListener(PointAdjustDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        final String LOG_TAG = "RESPONSE";
        final String ACTION_LOG_TAG = "update_point";

        String.format("[%s][%s] %s", ACTION_LOG_TAG, LOG_TAG, response);

        try {
            final JSONObject json = new JSONObject(response);

            // getBoolean throws JSONException when the key is missing or is not a boolean, and
            // that lands in the catch below.
            final Boolean success = json.getBoolean("success");

            if (success) {
                Toast.makeText(fragment.getContext(), R.string.dialog_point_adjust_success, Toast.LENGTH_SHORT).show();
                fragment.pointHistory.resetPaging();
                fragment.pointHistory.loadMemberReport();

                // On success the submit button is left disabled, because the dialog is closed.
                fragment.dismiss();
            } else {
                final String error = json.getString("message");

                String.format("[%s][%s] %s", ACTION_LOG_TAG, "ERROR", error);
                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_LONG).show();
                // Re-enabling lets the user change the input and submit again.
                fragment.views.submitButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON also re-enables the button, but the user sees no
            // message.
            fragment.views.submitButton.setEnabled(true);
        }
    }
}
