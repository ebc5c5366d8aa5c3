/*
 * Error handler for creating a discount. It re-enables the form's submit button, then shows the
 * server's message in a long toast when the error body is JSON with a non-null message field.
 */
package app.ui;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountCreateErrorListener implements Response.ErrorListener {
    public final DiscountFormDialog owner;

    public DiscountCreateErrorListener(DiscountFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Enabling comes first, so the user can resubmit even when the body is missing or cannot
        // be parsed.
        owner.views.submitButton.setEnabled(true);

        // No toast appears when there is no network response, for example on a timeout.
        if (!(error.networkResponse == null || error.networkResponse.data == null)) {
            String errorBody = new String(error.networkResponse.data);

            try {
                JSONObject errorJsonObject = new JSONObject(errorBody);
                if (!errorJsonObject.isNull("message")) {
                    errorBody = errorJsonObject.getString("message");

                    String.format("[%s][%s] %s", "discount_create", "ERROR", errorBody);

                    Toast.makeText(owner.getContext(), errorBody, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
