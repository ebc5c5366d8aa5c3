/*
 * Passes each failed lookup to the app's shared Volley error display.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Reports failures of the data-plan number lookup under the "view_check_number" tag.
 */
public class DataPlanCheckNumberErrorListener implements Response.ErrorListener {
    public final PpobDataPlanFragment fragment;

    public DataPlanCheckNumberErrorListener(PpobDataPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The fragment's context is read when the error arrives, not when the request was built.
        AppUtils.showVolleyError(this.fragment.getContext(), error, "view_check_number");
    }
}
