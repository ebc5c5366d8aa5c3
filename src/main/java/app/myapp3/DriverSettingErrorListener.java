/*
 * Error callback for the driver setting request; when the error carries a response body, it
 * decodes the bytes to a String with the platform default charset.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriverSettingErrorListener implements Response.ErrorListener {
    public DriverSettingErrorListener(DriverSettingFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            new String(response.data);
        }
    }
}
