/*
 * Volley error listener that turns the error's response body into a String when the server sent
 * one; the fragment argument is not stored.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResponseBodyLogErrorListener implements Response.ErrorListener {
    public ResponseBodyLogErrorListener(@SuppressWarnings("unused") BalancePointFragment fragment) {
    }


    @Override
    public void onErrorResponse(VolleyError e) {
        // networkResponse is null when no HTTP response arrived, such as on a timeout, so both the
        // response and its data are checked.
        if (e.networkResponse != null) {
            if (e.networkResponse.data != null) {
                new String(e.networkResponse.data);
            }
        }
    }
}
