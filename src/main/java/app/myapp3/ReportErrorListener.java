/*
 * Error listener for the app report request; the owner fragment is accepted but not kept, and a
 * failure leaves the screen unchanged.
 */
package app.myapp3;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class ReportErrorListener implements Response.ErrorListener {

    public ReportErrorListener(@NonNull final MyAppReportFragment owner) {

    }

    @Override
    public void onErrorResponse(@NonNull final VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_report", "ERROR", error.getMessage());
    }
}
