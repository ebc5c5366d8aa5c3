/*
 * Error listener for the order settings load. It reads the response body, when the error has one,
 * into a tagged message; the fragment passed in is not kept, so no view is changed.
 */
package app.myapp5;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed order settings load; the views stay as laid out.
 */
public class LoadSettingsErrorListener implements Response.ErrorListener {
    public LoadSettingsErrorListener(MyAppOrderSettingFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Timeouts and connection failures come with no networkResponse, so the body is read only
        // when a response and its data are both present.
        if (networkResponse != null && networkResponse.data != null) {
            String.format("[%s][%s] %s", "view_my_app_setting_order", "ERROR", new String(networkResponse.data));
        }
    }
}
