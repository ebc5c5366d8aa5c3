/*
 * When a withdrawal request fails, shows the "message" from the error body in a long toast if one
 * is present. Failures with no response body, such as timeouts, show nothing, and a body that is
 * not JSON only prints a trace.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;
import account.WithdrawProcessFragment;

public class WithdrawErrorListener implements Response.ErrorListener {

    public final WithdrawProcessFragment fragment;

    public WithdrawErrorListener(WithdrawProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(error.networkResponse != null && error.networkResponse.data != null) {
            // The body bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            String jsonResponse = new String(error.networkResponse.data);

            try {
                JSONObject serverResponse = new JSONObject(jsonResponse);
                // isNull treats a missing key and a JSON null alike, so either one skips the
                // toast.
                if(!serverResponse.isNull("message")) {
                    String message = serverResponse.getString("message");
                    String.format("[%s][%s] %s", "withdrawal_process", "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
