/*
 * Error handler for the discount edit request. It keeps no reference to the dialog, decodes any
 * error body, and then shows nothing and changes no view.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentErrorListener implements Response.ErrorListener {
    public SilentErrorListener(DiscountEditDialog owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!(error.networkResponse == null || error.networkResponse.data == null)) {
            new String(error.networkResponse.data);
        }
    }
}
