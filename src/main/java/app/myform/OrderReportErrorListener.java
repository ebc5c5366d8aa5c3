/*
 * Handles a failed order report fetch. When the error body is JSON with a non-null message, the
 * search box and list are hidden and the no-list text is shown. In every case, the held report is
 * then rebound through OrderReportFragment.bindReport.
 */
package app.myform;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderReportErrorListener implements Response.ErrorListener {
    private final OrderReportFragment fragment;

    public OrderReportErrorListener(OrderReportFragment orderReportFragment) {
        fragment = orderReportFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            byte[] body = networkResponse.data;
            if (body != null) {
                String str = new String(body);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // isNull is true both for a missing key and for an explicit JSON null, so
                    // either one skips the hiding below.
                    if (!jsonObject.isNull("message")) {
                        String.format("[%s][%s] %s", "view_report", "ERROR", jsonObject.getString("message"));
                        fragment.views.searchView.setVisibility(View.GONE);
                        fragment.views.list.setVisibility(View.GONE);
                        fragment.views.noList.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        OrderReportFragment.bindReport(fragment);
    }
}
