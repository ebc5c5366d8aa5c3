package app.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure handler for the status request. Only an error that carries a response body is read;
 * other errors are ignored.
 */
public class VerifyStatusErrorListener implements Response.ErrorListener {

    public VerifyStatusErrorListener(VerifyIdInstructionFragment owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String message = new String(error.networkResponse.data);
            String.format("[%s][%s] %s", "verifyStatus", "ERROR", message);
        }
    }
}
