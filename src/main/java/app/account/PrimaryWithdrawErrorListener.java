/*
 * Reports a failed withdrawal request by showing the server's JSON message field as a long toast
 * on WithdrawalToPrimaryFragment.
 */
package app.account;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryWithdrawErrorListener implements Response.ErrorListener {
    public final WithdrawalToPrimaryFragment fragment;

    public PrimaryWithdrawErrorListener(WithdrawalToPrimaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // No HTTP response, as with no connection or a timeout, means no toast is shown.
        if (networkResponse != null) {
            byte[] data = networkResponse.data;

            if (data != null) {
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String serverError = new String(data);

                try {
                    JSONObject json = new JSONObject(serverError);
                    // A non-JSON body is only printed, and a missing or null message shows
                    // nothing.
                    if (!json.isNull("message")) {
                        String message = json.getString("message");

                        String.format("[%s][%s] %s", "withdrawal_process", "ERROR", message);
                        Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
