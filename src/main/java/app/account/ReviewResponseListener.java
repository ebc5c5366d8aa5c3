/*
 * Parses a review-page reply into the account review fragment. It reads paging from "data",
 * appends each entry to fragment.reviews as a ReviewItem, then refreshes the list and the
 * load-more control. If the success flag is false, the server message appears in a toast.
 * Malformed JSON prints its trace, and every outcome except a successful reply with null data ends
 * in updateLoadMoreVisibility.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ReviewItem;

public class ReviewResponseListener implements Response.Listener {

    public final AccountReviewFragment fragment;

    public ReviewResponseListener(AccountReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;

        String.format("[%s][%s] %s", "view_account_review", "RESPONSE", responseString);
        try {
            JSONObject serverResponse = new JSONObject(responseString);

            if(serverResponse.getBoolean("success")) {
                if (!serverResponse.isNull("data")) {
                    JSONObject tempData = serverResponse.getJSONObject("data");

                    // Replaces the page that ReviewNextPageClickListener incremented, keeping the local
                    // page in step with the server.
                    fragment.page = tempData.getInt("current_page");
                    // For example, current_page 3 with last_page 3 leaves page and lastPage equal
                    // on the fragment.
                    fragment.lastPage = tempData.getInt("last_page");

                    if (!tempData.isNull("data")) {
                        // Entries are appended to the existing reviews, so reviews from earlier
                        // pages remain.
                        JSONArray items = serverResponse.getJSONObject("data").getJSONArray("data");

                        ArrayList<ReviewItem> reviews = fragment.reviews;
                        for (int i = 0; i < items.length(); i++) {
                            try {
                                // A malformed entry is skipped with its trace printed, and the
                                // rest of the page still loads.
                                reviews.add(new ReviewItem(items.getJSONObject(i), 2));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The list is refreshed once per page, and only when the inner "data" is
                        // not null.
                        AccountReviewFragment.updateReviewList(fragment);
                    }
                    AccountReviewFragment.updateLoadMoreVisibility(fragment);
                }
            }
            else {
                String errorMessage = serverResponse.getString("message");
                String.format("[%s][%s] %s", "view_account_review", "ERROR", errorMessage);
                // This toast and refresh run only when "message" exists; if it is missing,
                // getString throws and the catch below does the refresh instead.
                Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                AccountReviewFragment.updateLoadMoreVisibility(fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // The load-more control is refreshed even when parsing failed partway, at which point
            // page or lastPage may already hold new values.
            AccountReviewFragment.updateLoadMoreVisibility(fragment);
        }
    }
}
