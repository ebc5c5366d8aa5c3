/*
 * Volley error callback for the item review request; it leaves ItemReviewFragment's review fields
 * and screen untouched.
 */
package app.itemview;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public  class ReviewErrorListener implements Response.ErrorListener {

    public   ReviewErrorListener(ItemReviewFragment disconnectFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s",  "item_review", "ERROR", error.getMessage());
    }
}
