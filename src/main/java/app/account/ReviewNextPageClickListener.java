/*
 * Moves to the next review page by incrementing the fragment's page and then asking the fragment
 * to load reviews.
 */
package app.account;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;

public class ReviewNextPageClickListener implements View.OnClickListener {

    public final AccountReviewFragment fragment;

    public ReviewNextPageClickListener(AccountReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.page++;

        // The cast requires the fragment to be hosted by MainAct; any other host throws
        // ClassCastException.
        MainAct activity = (MainAct) fragment.getActivity();

        fragment.loadReviews(activity.appUniqueId);
    }
}
