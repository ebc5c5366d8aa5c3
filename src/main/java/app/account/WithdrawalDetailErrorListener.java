/*
 * Handles a failed withdrawal detail request by decoding the error body as JSON and reading its
 * message when present. The screen itself is not changed, and the constructor keeps no reference
 * to the fragment.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalDetailErrorListener implements Response.ErrorListener {

    public WithdrawalDetailErrorListener(WithdrawalToPrimaryFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null) {
            byte[] data = error.networkResponse.data;
            if (data != null) {
                // The body bytes are decoded with the platform default charset, and a missing
                // response or body skips parsing entirely.
                String response = new String(data);
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (!responseObj.isNull("message")) {
                        String message = responseObj.getString("message");
                        String.format("[%s][ERROR] %s", "withdrawal_detail", message);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON only prints a stack trace.
                    e.printStackTrace();
                }
            }
        }
    }
}
