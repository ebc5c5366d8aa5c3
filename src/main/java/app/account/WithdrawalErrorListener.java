/*
 * Handles a failed withdrawal-detail request by reading the "message" field from the error body.
 * The constructor accepts the fragment but keeps no reference to it, and no view is changed.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;
import account.WithdrawProcessFragment;

public class WithdrawalErrorListener implements Response.ErrorListener {

    public WithdrawalErrorListener(WithdrawProcessFragment fragment) {
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        String errorResponse = null;

        // With no server reply, such as a timeout or no connection, networkResponse is null and
        // nothing is parsed.
        if (error.networkResponse != null && error.networkResponse.data != null)
            errorResponse = new String(error.networkResponse.data);

        if (errorResponse != null) {
            try {
                final JSONObject json = new JSONObject(errorResponse);
                if (!json.isNull("message")) {
                    final String errorMessage = json.getString("message");

                    String.format("[%s][%s] %s", "withdrawal_detail", "ERROR", errorMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
