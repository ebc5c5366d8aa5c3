/*
 * Ends one review image upload that failed. It turns the review button back on, clears the slot's
 * uploaded flag and asks GiveReviewFragment.finishIfUploadsDone whether every upload has ended.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReviewImageErrorListener implements Response.ErrorListener {
    public final GiveReviewFragment owner;
    public final int index;

    public ReviewImageErrorListener(GiveReviewFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "save_image", "ERROR", error.getMessage());
        owner.views.giveReviewButton.setEnabled(true);

        owner.uploaded[index] = false;
        GiveReviewFragment.finishIfUploadsDone(owner);
    }
}
