/*
 * Receives a Volley error for the driver icon request and reads the response body as text when the
 * error carries a response with data. The fragment passed to the constructor is not kept.
 */
package welbemex;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverIconErrorListener implements Response.ErrorListener {

    public DriverIconErrorListener(OrderCreateFragment welbemexOrderCreateFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            byte[] data = networkResponse.data;
            if (data != null) {
                String errorBody = new String(data);
            }
        }
    }
}
