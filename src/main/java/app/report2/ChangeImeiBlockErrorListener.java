/*
 * Logs a failed change_imei_block request with its message and stack trace. It then passes the
 * error to AppUtils.showVolleyError with the adapter's context.
 */
package app.report2;

import android.util.Log;

import com.android.volley.VolleyError;

import com.android.volley.Response;

import app.util2.AppUtils;

/**
 * Volley error callback for change_imei_block. Shows the server's message, if any.
 */
public class ChangeImeiBlockErrorListener implements Response.ErrorListener {
    public final ReportMemberAdapter adapter;

    public ChangeImeiBlockErrorListener(ReportMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // error.getMessage() may be null, and String.format then prints the text null.
        String format = String.format("[%s][%s] %s", "change_imei_block", "ERROR", error.getMessage());
        Log.e("change_imei_block", format, error);
        // The adapter is used here only for its context.
        AppUtils.showVolleyError(adapter.context, error, "change_imei_block");
    }
}
