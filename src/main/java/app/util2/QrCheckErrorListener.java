/*
 * Handles a failed QR-code check request by logging the error with its stack trace and passing it
 * to AppUtils.showVolleyError for the activity.
 */
package app.util2;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QrCheckErrorListener implements Response.ErrorListener {

    public final Activity activity;

    public QrCheckErrorListener(String method, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("QrCheckErrorListener", String.format("[%s][%s] %s", "check_qr_code", "ERROR", error.getMessage()), error);
        AppUtils.showVolleyError(activity, error, "check_qr_code");
    }
}
