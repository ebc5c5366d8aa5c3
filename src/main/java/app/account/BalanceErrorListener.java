/*
 * Handles a failed balance request on the withdrawal screen by reading the error body as JSON and,
 * when it has a non-null message field, showing that message in a long toast. Errors without a
 * network response, a body or a message show nothing.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceErrorListener implements Response.ErrorListener {
    public final WithdrawalFragment balanceFragment;

    public BalanceErrorListener(WithdrawalFragment fragment) {

        balanceFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null) {
            byte[] data = error.networkResponse.data;
            if (data != null) {
                // The body bytes are decoded with the platform default charset.
                String response = new String(data);
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (!responseObj.isNull("message")) {
                        String message = responseObj.getString("message");
                        String.format("[%s][ERROR] %s", "get_balance", message);
                        Toast.makeText(balanceFragment.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON only prints a stack trace, and the user sees
                    // no toast.
                    e.printStackTrace();
                }
            }
        }
    }
}
