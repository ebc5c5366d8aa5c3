/*
 * An error listener for the security settings screen that takes no UI action; it only reads the
 * error body as text when the reply carried one.
 */
package app.myapp5;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SettingErrorLogger implements Response.ErrorListener {

    public SettingErrorLogger(MyAppSecurityFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // No networkResponse means no server reply arrived, e.g. a timeout or no connection.
        if (networkResponse != null && networkResponse.data != null) {
            new String(networkResponse.data);
        }
    }
}
