/*
 * Volley error callback for bill-detail requests. It shows the error through
 * AppUtils.showVolleyError with the fragment's context and the view_bill tag.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class BillErrorListener implements Response.ErrorListener {

    public final BillFragment fragment;

    public BillErrorListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(fragment.getContext(), error, "view_bill");
    }
}
