/*
 * Volley error callback for the ID instruction screen's status request; it shows the failure
 * through AppUtils.showVolleyError under the "verifyStatus" label.
 */
package app.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class VerifyStatusErrorListener implements Response.ErrorListener {

    /**
     * Used only for its context when showing the error.
     */
    public final VerifyIdInstructionFragment owner;

    public VerifyStatusErrorListener(VerifyIdInstructionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(owner.getContext(), error, "verifyStatus");
    }
}
