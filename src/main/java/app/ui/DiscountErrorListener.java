/*
 * Reacts to a failed discount request by converting the error response body to a String, only when
 * both the network response and its data are present.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DiscountErrorListener implements Response.ErrorListener {

    public DiscountErrorListener(DiscountEditDialog fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}
