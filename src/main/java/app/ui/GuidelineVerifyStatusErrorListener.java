/*
 * Error callback for the verify-status request that hands any failure to AppUtils.showVolleyError
 * with the fragment's current context and the same "verifyStatus" string that tags the request in
 * the queue.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class GuidelineVerifyStatusErrorListener implements Response.ErrorListener {
    public final GuidelineDialogFragment fragment;

    public GuidelineVerifyStatusErrorListener(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(fragment.getContext(), error, "verifyStatus");
    }
}
