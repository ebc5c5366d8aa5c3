/*
 * Logs a failed change_status request under the log tag ChangeStatusError. It then shows the error
 * through AppUtils.showVolleyError with the ReportMemberAdapter's context.
 */
package app.report2;

import android.util.Log;

import com.android.volley.VolleyError;

import com.android.volley.Response;

import app.util2.AppUtils;

/**
 * Volley error callback for the change_status request. Shows the server's message, if any.
 */
public class ChangeStatusErrorListener implements Response.ErrorListener {
    public final ReportMemberAdapter adapter;

    public ChangeStatusErrorListener(ReportMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String format = String.format("[%s][%s] %s", "change_status", "ERROR", error.getMessage());
        // The log tag is ChangeStatusError, not the queue tag change_status, so logcat must be
        // filtered on this name.
        Log.e("ChangeStatusError", format, error);
        AppUtils.showVolleyError(adapter.context, error, "change_status");
    }
}
