/*
 * Volley error callback for a review request. It shows no message and only sets the give-review
 * button enabled again, so another submit is possible.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// used to control the request error listener.
public class GiveReviewErrorListener implements Response.ErrorListener
{

    public final GiveReviewFragment fragment;

    public GiveReviewErrorListener(GiveReviewFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        String requestTag = "order_give_review";
        String msg = "ERROR";
        String.format("[%s][%s] %s", requestTag, msg, error.getMessage());
        fragment.views.giveReviewButton.setEnabled(true);
    }

}
