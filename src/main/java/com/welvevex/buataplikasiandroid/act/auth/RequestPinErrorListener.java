/*
 * Handles a failed PIN request by re-enabling the request button, and also the missed-call reset
 * button when the activity's targetMode is 1, so the user can ask again.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RequestPinErrorListener implements Response.ErrorListener {
    public final VerifyPhoneActivity activity;

    public RequestPinErrorListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
        // Re-enabling here undoes the disabled state the button is left in while a request or
        // resend countdown is pending.
        activity.requestButton.setEnabled(true);
        if (activity.targetMode == 1) {
            activity.views.misscallResetButton.setEnabled(true);
        }
    }
}
