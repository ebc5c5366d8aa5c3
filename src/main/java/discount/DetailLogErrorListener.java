/*
 * Error listener for edit-screen requests that inspects the failed response body, if any, and
 * makes no visible change to the screen.
 */
package discount;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DetailLogErrorListener implements Response.ErrorListener {
    public DetailLogErrorListener(DiscountEditFormFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure without an HTTP reply leaves networkResponse null, and a reply can
        // also lack a body, so both are checked.
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] body = response.data;
            if (body != null) {
                // the error body is decoded but not shown
                new String(body);
            }
        }
    }
}
