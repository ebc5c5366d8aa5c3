/*
 * Volley error callback for the selfie page's status request; it reports the failure through
 * AppUtils.showVolleyError under the "verifyStatus" label.
 */
package app.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Holds the selfie fragment only for its context.
 */
public class VerifySelfieErrorListener implements Response.ErrorListener {
    public final VerifySelfieFragment owner;

    public VerifySelfieErrorListener(VerifySelfieFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(owner.getContext(), error, "verifyStatus");
    }
}
