/*
 * Reports a failed bill inquiry for ConfirmBillFragment by handing the Volley error, the
 * fragment's context and the "view_data" tag to AppUtils.showVolleyError.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ConfirmBillErrorListener implements Response.ErrorListener {
    public final ConfirmBillFragment fragment;

    public ConfirmBillErrorListener(ConfirmBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(this.fragment.getContext(), error, "view_data");
    }
}
