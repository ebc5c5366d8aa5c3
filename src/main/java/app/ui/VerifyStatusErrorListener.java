package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VerifyStatusErrorListener implements Response.ErrorListener {
    public VerifyStatusErrorListener(VerificationDialog fragment) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Only errors with a response body are handled. Network-level failures without one are
        // ignored.
        if(error.networkResponse != null && error.networkResponse.data != null) {
            String json = new String(error.networkResponse.data);
            String.format("[%s][%s] %s", "verifyStatus", "ERROR", json);
        }
    }
}
