/*
 * Error handler for the driver fetch. It takes the fragment but keeps no reference to it, and when
 * the error has a body it only decodes that body into a local string.
 */
package app.driver;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverInfoErrorListener implements Response.ErrorListener {
    public DriverInfoErrorListener(DriverFormFragment fragment) {}
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response!=null && response.data != null) {
            String strResponse = new String(response.data);
        }
    }
}
