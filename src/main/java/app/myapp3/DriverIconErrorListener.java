package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reads the error body of a failed driver icon load or delete; the delete button is enabled
 * again so the user can retry.
 */
public class DriverIconErrorListener implements Response.ErrorListener {
    public final DriverIconFragment fragment;

    public DriverIconErrorListener(DriverIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String.format("[%s][%s] %s", "my_app_driver_icon", "ERROR", new String(error.networkResponse.data));
        }
        fragment.binding.deleteButton.setEnabled(true);
    }
}
