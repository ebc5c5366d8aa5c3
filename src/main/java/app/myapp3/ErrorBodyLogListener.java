/*
 * On a failed request, converts the response body to a String when an HTTP reply with data exists;
 * it changes no fragment or view state.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorBodyLogListener implements Response.ErrorListener {

    public ErrorBodyLogListener(WelbeMexFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            new String(response.data);
        }
    }

}
