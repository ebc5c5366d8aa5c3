package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failed order-detail requests change no UI state. The fragment argument is not kept.
 */
public class OrderDetailErrorListener implements Response.ErrorListener {
    public OrderDetailErrorListener(OrderDetailFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        // The log line is formatted but not written out.
        String.format("[%s][%s] %s", "view_detail", "ERROR",
                errorMessage);
    }
}
