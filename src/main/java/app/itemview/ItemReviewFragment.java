/*
 * Fetches the reviews of one item and shows a rating summary above the list. onCreateView binds
 * the views, reads listViewId, sets up a vertical RecyclerView and starts loadReviews.
 * ReviewResponseListener and ReviewErrorListener handle the reply. showReviews draws from the
 * fields reviewCount, averageRating, ratingCounts, selectedRating and reviews. onStop cancels the
 * pending request.
 */
package app.itemview;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.model.ReviewItem;
import app.order.adapter.RatingAdapter;
import app.order.adapter.ReviewAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Lists the reviews of one list item, whose view id is read from the hosting activity's intent,
 * with the average rating and the count of each rating from 5 down to 1.
 */
public class ItemReviewFragment extends Fragment {

    public static final String TAG = ItemReviewFragment.class.getSimpleName();

    /** Keys of the count of each rating in the reply's "review", from 1 to 5. */
    public static final String[] REVIEW_KEYS = {"rating_1", "rating_2", "rating_3", "rating_4", "rating_5"};

    public AppPrefs session;

    public View rootView;

    public String listViewId;

    public ItemReviewViews views;
    public StringRequest request;
    /**
     * Starts empty rather than null, so showReviews can build its adapter even before any reply.
     */
    public ArrayList<ReviewItem> reviews = new ArrayList<>();

    /**
     * Zero until set, which makes showReviews show the empty text.
     */
    public int reviewCount;
    /**
     * A whole number, so the average is shown without decimals.
     */
    public int averageRating;
    /** Counts of ratings 5 to 1, in that order. */
    public int[] ratingCounts = new int[5];
    /** The largest of ratingCounts: the full width of the rating bars. */
    public int selectedRating;

    /**
     * Holds the looked-up views and is also stored as the root view's tag.
     */
    public static class ItemReviewViews {

        public final TextView title;
        public final TextView ratingText;
        public final TextView countText;
        public final TextView emptyText;
        public final ListView ratingList;
        public final RecyclerView reviewList;

        public ItemReviewViews(View root, Activity act) {
            // The title is in the activity's toolbar, so it is looked up on act.
            this.title = act.findViewById(R.id.toolbar_title);
            this.ratingText = root.findViewById(R.id.review_rating);
            this.countText = root.findViewById(R.id.review_count);
            this.emptyText = root.findViewById(R.id.no_review_text);
            this.ratingList = root.findViewById(R.id.rating_list);
            this.reviewList = root.findViewById(R.id.review_list);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_item_review, container, false);
        views = new ItemReviewViews(rootView, getActivity());
        rootView.setTag(views);
        Intent intent = getActivity().getIntent();
        listViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        session = new AppPrefs(getActivity());
        views.title.setText(getString(R.string.p02_item_review_title));
        // The layout manager is set before any adapter, because a RecyclerView lays out nothing
        // without one.
        views.reviewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        loadReviews();
        return rootView;
    }

    /**
     * Shows the average, the rating bars and the review list, or the empty text when there is no
     * review.
     */
    public static void showReviews(ItemReviewFragment fragment) {
        // A reply that arrives after the fragment has detached has no context, so the method
        // returns without touching the views.
        if (fragment.getContext() == null) return;
        // With no reviews only the empty text changes; the average, count and bars keep whatever
        // they showed before.
        if (fragment.reviewCount > 0) {
            fragment.views.emptyText.setVisibility(View.GONE);
            fragment.views.ratingText.setText(String.valueOf(fragment.averageRating));
            fragment.views.countText.setText(String.valueOf(fragment.reviewCount));
            // Per the field comments, bars scale to selectedRating, the largest count. Counts
            // {6,3,0,0,1} for ratings 5 to 1 draw rating 5 at full width and rating 4 at half.
            fragment.views.ratingList.setAdapter(new RatingAdapter(fragment.getContext(),
                    R.layout.list_item_rating, fragment.ratingCounts, fragment.selectedRating));
        } else {
            fragment.views.emptyText.setVisibility(View.VISIBLE);
        }
        // The review adapter is set in both branches, so an empty reviews list still replaces any
        // old adapter.
        fragment.views.reviewList.setAdapter(new ReviewAdapter(fragment.getContext(), fragment.reviews));
    }

    public final void loadReviews() {
        // When offline, only a toast shows and no request is queued.
        if (AppUtils.isNetworkConnected(getActivity())) {
            request = new StringRequest(Request.Method.POST, "https://www.shop.example/api/v3/item/review.php",
                    new ReviewResponseListener(this), new ReviewErrorListener(this)) {
                // Volley calls getParams when it sends the request, so session and listViewId are
                // read at that moment.
                @Override
                public Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", session.getUserToken());
                    params.put("hl", session.getLanguage());
                    params.put("view_uid", listViewId);
                    return params;
                }
            };
            AppController.getInstance().addRequest(request, "item_review");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // request is null if no load was ever queued.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
