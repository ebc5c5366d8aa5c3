/*
 * Error listener for a courier create request; when the failed response carries a body, it decodes
 * those bytes with the platform default charset and changes no state.
 */
package app.mylist3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CourierCreateErrorLogListener implements Response.ErrorListener {
    public CourierCreateErrorLogListener(CourierListFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            NetworkResponse r = error.networkResponse;
            String output = new String(r.data);
        }
    }
}
