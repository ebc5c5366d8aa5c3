/*
 * Error callback that decodes the response body to a string only when both a response and its
 * bytes exist. The fragment argument is not stored.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {
    public ErrorLogListener(PartnerSettingFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}
