/*
 * Parses the item review reply into ItemReviewFragment's fields, then either redraws the review
 * screen or closes the activity with RESULT_OK. The review list and the rating summary come from
 * separate optional blocks, item and review. showReviews runs only when the review block is
 * present.
 */
package app.itemview;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ReviewItem;
import com.android.volley.Response;

public  class ReviewResponseListener implements Response.Listener {

    public final ItemReviewFragment fragment;

    public   ReviewResponseListener(ItemReviewFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        // A detached fragment has no activity to show or finish, so the reply is dropped before
        // parsing.
        if (fragment.getActivity() == null) {
            return;
        }
        String response = (String) responseObject;
        String.format("[%s][%s] %s",  "item_review", "RESPONSE", response);
        try {
            final JSONObject responseObj = new JSONObject(response);
            final boolean error = responseObj.getBoolean("error");

            if (!error) {
                if (!responseObj.isNull("item")) {
                    final JSONObject itemObj = responseObj.getJSONObject("item");
                    final JSONArray reviewList = itemObj.getJSONArray("reviews");
                    final ArrayList<ReviewItem> reviews = new ArrayList<ReviewItem>();
                    for (int i = 0; i < reviewList.length(); ++i) {
                        try {
                            // Each entry has its own try, so one bad review is skipped while the
                            // rest still load.
                            reviews.add(new ReviewItem(reviewList.getJSONObject(i), 1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Replaced only when an item block is present; otherwise the old list stays.
                    fragment.reviews = reviews;
                }

                if (!responseObj.isNull("review")) {
                    final JSONObject reviewObj = responseObj.getJSONObject("review");
                    fragment.reviewCount = reviewObj.getInt("review_count");
                    // With zero reviews, the rating fields keep their earlier values.
                    if (fragment.reviewCount > 0) {
                        fragment.averageRating = reviewObj.getInt("review_rating");
                        fragment.ratingCounts = new int[5];
                        for (int i = 0; i < 5; ++i) {
                            // Counts are stored in reverse key order: ratingCounts[0] reads
                            // REVIEW_KEYS[4], and ratingCounts[4] reads REVIEW_KEYS[0].
                            // selectedRating ends as the larger of its prior value and the biggest
                            // count; for example, counts 3, 7, 0, 1, 2 from a start of 0 give 7.
                            fragment.ratingCounts[i] = reviewObj.getInt(ItemReviewFragment.REVIEW_KEYS[4 - i]);
                            fragment.selectedRating = Math.max(fragment.selectedRating, fragment.ratingCounts[i]);
                        }
                    }
                    ItemReviewFragment.showReviews(fragment);
                }
                else {
                    // A reply without a review block ends the screen and reports success to the
                    // caller.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            }
            else {
                String msg = responseObj.getString("error_msg");
                String.format("[%s][%s] %s",  "item_review", "ERROR", msg);
                Toast.makeText( fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
