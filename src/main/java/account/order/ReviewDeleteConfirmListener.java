package account.order;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Runs when the user confirms a review delete. It builds a POST ReviewDeleteRequest with its
 * response and error listeners, stores it on the adapter and queues it.
 */
public class ReviewDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final ReviewAdapter adapter;
    public final String reviewId;
    public final int position;

    public ReviewDeleteConfirmListener(ReviewAdapter adapter, String reviewId, int position) {
        this.adapter = adapter;
        this.reviewId = reviewId;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The response listener reads reviews.get(position) when it is built here, so the position
        // captured at bind time must still be valid when the user confirms.
        this.adapter.request = new ReviewDeleteRequest(this.adapter, com.android.volley.Request.Method.POST, "https://www.shop.example/api/v3/account/review_delete.php", new ReviewDeleteResponseListener(this.adapter, this.position), new ReviewDeleteErrorListener(this.adapter), this.reviewId);
        // The request is queued under the tag delete_review.
        AppController.getInstance().addRequest(this.adapter.request, "delete_review");
    }
}
