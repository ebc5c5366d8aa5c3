/*
 * Sends failures of the prepaid confirmation request to the shared Volley error display.
 */
package app.melsato;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class PrepaidConfirmErrorListener implements Response.ErrorListener {
    /**
     * Package-private, unlike the public fragment fields of the other listeners in this package.
     */
    final PrepaidConfirmFragment fragment;

    public PrepaidConfirmErrorListener(PrepaidConfirmFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reports the failure under "view_prepaid", the same tag the request was queued with.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Context context = this.fragment.getContext();
        String tag = "view_prepaid";
        AppUtils.showVolleyError(context, error, tag);
    }
}
