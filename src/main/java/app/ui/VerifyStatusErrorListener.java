/*
 * Hands a failed verify-status request's error to AppUtils.showVolleyError, together with the
 * dialog's context and the "verifyStatus" tag.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class VerifyStatusErrorListener implements Response.ErrorListener {
    public final VerificationDialog fragment;

    public VerifyStatusErrorListener(VerificationDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(fragment.getContext(), error, "verifyStatus");
    }
}
