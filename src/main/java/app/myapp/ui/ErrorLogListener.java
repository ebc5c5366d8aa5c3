/*
 * Receives Volley errors for requests built around an AppTypePagerAdapter. When an error carries a
 * network response with a body, it decodes that body into a String using the platform default
 * charset.
 */
package app.myapp.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(AppTypePagerAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Volley leaves networkResponse null when no HTTP response arrived, so the null check is
        // needed before reading the body.
        if (response != null) {
            byte[] data = response.data;
            if (data != null) {
                new String(data);
                int i = AppTypePagerAdapter.DEFAULT_POSITION;
            }
        }
    }
}
