/*
 * Receives failures of the courier-icon request for the order form. It keeps no fragment reference
 * and changes no UI or state.
 */
package welbemex;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderIconsErrorListener implements Response.ErrorListener {
    public OrderIconsErrorListener(WelbeMexOrderFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}
