package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reads the error body of a failed download page load; nothing is shown.
 */
public class ErrorBodyLoggerB implements Response.ErrorListener {
    public ErrorBodyLoggerB(MyAppDownloadFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String.format("[%s][%s] %s", "view_my_app_download", "ERROR", new String(error.networkResponse.data));
        }
    }
}
