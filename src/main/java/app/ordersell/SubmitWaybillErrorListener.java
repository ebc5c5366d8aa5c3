/*
 * Handles a failed waybill submission by showing the Volley error through AppUtils.showVolleyError
 * and re-enabling the submit button so it can be pressed again.
 */
package app.ordersell;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class SubmitWaybillErrorListener implements Response.ErrorListener {
    public final SubmitWaybillFragment fragment;
    public SubmitWaybillErrorListener(SubmitWaybillFragment fragment){this.fragment = fragment;}
    @Override
    public void onErrorResponse(VolleyError error) {
        String tag_json_obj = "order_sell_submit_waybill";
        String.format("[%s][%s] %s", tag_json_obj, "ERROR", error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, tag_json_obj);
        fragment.views.submitButton.setEnabled(true);
    }
}
