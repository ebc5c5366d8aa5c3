/*
 * Volley error callback for the courier fragment. The fragment argument is not stored, and a
 * failure leaves the spinner and screen unchanged.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VehicleErrorResponseListener implements Response.ErrorListener {

    public VehicleErrorResponseListener(MyListCourierFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError.networkResponse != null) {
            if (volleyError.networkResponse.data != null) {
                new String(volleyError.networkResponse.data);
            }
        }
    }
}
