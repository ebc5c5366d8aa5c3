package account.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles network-level failures of a review delete. It only formats a log line and changes no
 * views or data.
 */
public class ReviewDeleteErrorListener implements Response.ErrorListener {

    public ReviewDeleteErrorListener(ReviewAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String aux = "[%s][%s] %s";
        String method = "delete_review";
        String type = "ERROR";
        String message =  error.getMessage();
        String activity = ReviewAdapter.TAG;
        String log = String.format(aux, method, type, message);
    }
}
