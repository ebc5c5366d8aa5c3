/*
 * Handles a failed driver status change request by logging the Volley error and then passing it to
 * AppUtils so the user sees feedback.
 */
package app.report2;

import android.util.Log;

import com.android.volley.VolleyError;

import com.android.volley.Response;

import app.util2.AppUtils;

public class DriverStatusErrorListener implements Response.ErrorListener {
    public final DriverDetailAdapter fragment;

    public DriverStatusErrorListener(DriverDetailAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int tag = DriverDetailAdapter.TAG;
        // TAG is an int, so it is turned into text to serve as the log tag; the throwable is
        // passed too, so the stack trace is logged.
        Log.e(String.valueOf(tag), String.format("[%s][%s] %s", "change_status", "ERROR", error.getMessage()), error);
        // Uses the same "change_status" label as the request tag in the confirm listeners.
        AppUtils.showVolleyError(fragment.context, error, "change_status");
    }
}
