package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reads the error body of a failed point order load; nothing is shown to the user.
 */
public class LoadViewPointErrorListener implements Response.ErrorListener {
    public LoadViewPointErrorListener(BalancePointOrderUpdateFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String.format("[%s][%s] %s", "load_view_point", "ERROR", new String(error.networkResponse.data));
        }
    }
}
