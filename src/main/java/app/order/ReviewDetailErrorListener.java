package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failed review-detail requests change no UI state. The fragment argument is not kept.
 */
public class ReviewDetailErrorListener implements Response.ErrorListener {

    public ReviewDetailErrorListener(GiveReviewFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        // The log line is formatted but not written out.
        String.format("[%s][%s] %s", "view_detail", "ERROR",
                errorMessage);
    }
}
