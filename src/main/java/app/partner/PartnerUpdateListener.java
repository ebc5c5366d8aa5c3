/*
 * Handles the response to a partner form save, which is JSON with success and, on failure,
 * error_msg. On success with a picked image it hands off to the permission-checked upload;
 * otherwise it closes the activity. A server refusal shows error_msg, and unreadable JSON shows a
 * generic error.
 */
package app.partner;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On success, a picked image is uploaded before the screen closes; with no image the activity
 * finishes at once with RESULT_OK.
 */
public class PartnerUpdateListener implements Response.Listener {
    public final PartnerFormFragment fragment;
    public final MenuItem item;

    public PartnerUpdateListener(PartnerFormFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(Object object) {
        // Volley must deliver a String here; any other type throws ClassCastException.
        final String response = (String) object;
        String.format("[%s][%s] %s", "partner_update", "RESPONSE", response);

        try {
            final JSONObject result = new JSONObject(response);
            if (result.getBoolean("success")) {
                // With an image, closing the activity is left to the upload step.
                if (fragment.imageUri != null) {
                    PartnerFormFragment.uploadWithPermission(fragment, item);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                final String errorMessage = result.getString("error_msg");
                String.format("[%s][%s] %s", "partner_update", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
        }

        // Runs on every path that does not throw, including after the upload is started.
        item.setEnabled(true);
    }
}
