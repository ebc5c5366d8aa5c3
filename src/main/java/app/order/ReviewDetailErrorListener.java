package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Failed review-detail requests change no UI state; a message the server sends is shown.
 */
public class ReviewDetailErrorListener implements Response.ErrorListener {

    public final GiveReviewFragment fragment;

    public ReviewDetailErrorListener(GiveReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        // The log line is formatted but not written out.
        String.format("[%s][%s] %s", "view_detail", "ERROR",
                errorMessage);
        AppUtils.showVolleyError(fragment.getContext(), error, "view_detail");
    }
}
