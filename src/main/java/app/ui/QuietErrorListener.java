/*
 * Absorbs Volley errors for the app selection dialog without any visible effect. The dialog passed
 * to the constructor is not kept, and nothing is shown or stored.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuietErrorListener implements Response.ErrorListener {
    public QuietErrorListener(SelectMyAppDialog dialog) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse errorResponse = error.networkResponse;
        if (errorResponse != null && errorResponse.data != null) {
            new String(errorResponse.data);
        }
    }
}
