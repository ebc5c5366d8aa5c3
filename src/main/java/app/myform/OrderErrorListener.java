/*
 * Volley error callback for the order report. Regardless of the error or any response body, it
 * passes the fragment to OrderReportFragment.bindReport, the same call OrderResponseListener makes
 * after loading items.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderErrorListener implements Response.ErrorListener {
    public final OrderReportFragment fragment;

    public OrderErrorListener(OrderReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null){
            new String(response.data);
        }
        OrderReportFragment.bindReport(fragment);
    }
}
