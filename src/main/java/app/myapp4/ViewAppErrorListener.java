package app.myapp4;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed load of the register form settings; the form stays empty.
 */
public class ViewAppErrorListener implements Response.ErrorListener {
    public ViewAppErrorListener(RegisterFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            String.format("[%s][%s] %s", "view_app", "ERROR", new String(networkResponse.data));
        }
    }
}
