package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reads the error body of a failed point order list load; the list is left as it is.
 */
public class ErrorBodyLogger implements Response.ErrorListener {
    public ErrorBodyLogger(PointOrderListFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String.format("[%s][%s] %s", "list_point", "ERROR", new String(error.networkResponse.data));
        }
    }
}
