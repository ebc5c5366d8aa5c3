/*
 * Reports a failed prepaid list request by handing the Volley error, PrepaidFragment's context and
 * the "view_list_prepaid" tag to AppUtils.showVolleyError.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class PrepaidErrorListener implements Response.ErrorListener {
    public final PrepaidFragment fragment;

    public PrepaidErrorListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(this.fragment.getContext(), error, "view_list_prepaid");
    }
}
