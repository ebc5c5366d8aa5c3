/*
 * Shows the message from a failed bank-list request as a long toast. A toast appears only when the
 * error carries a response body that parses as JSON with a non-null "message" field. Timeouts with
 * no network response, empty bodies and non-JSON bodies show nothing.
 */
package app.account;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class BankListErrorListener implements Response.ErrorListener {

    public final WithdrawalFragment fragment;

    public BankListErrorListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse response = volleyError.networkResponse;
        if (response != null) {
            byte[] data = response.data;
            if (data != null) {
                // The byte array is decoded with the platform default charset.
                String errorString = new String(data);
                try {
                    JSONObject errorJson = new JSONObject(errorString);
                    // isNull is true both for a missing key and for an explicit JSON null, so
                    // neither case shows a toast.
                    if (!errorJson.isNull("message")) {
                        String msg = errorJson.getString("message");
                        String.format("[%s][%s] %s", "list_bank", "ERROR", msg);
                        Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
