/*
 * Error handler for the verification status request. When the error carries a response body, it
 * reads that body as a string in the platform default charset.
 */
package app.account;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VerifyErrorListener implements Response.ErrorListener {
    public VerifyErrorListener(AccountProfileFragment2 fragment) {
    }

    @Override public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            String str = new String(networkResponse.data);
            String.format("[%s][%s] %s", "verifyStatus", "ERROR", str);
        }
    }
}
