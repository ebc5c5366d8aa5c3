/*
 * Volley error listener that, when the failed request got a response body back, reads that body as
 * a string in the platform default charset.
 */
package welbemex;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(WelbeMexFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;

        if (networkResponse != null && networkResponse.data != null) {
            String jsonString = new String(networkResponse.data);
        }
    }
}
