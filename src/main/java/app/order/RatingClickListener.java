/*
 * Forwards a click on one rating control to the review fragment, passing the position fixed when
 * the listener was built, so each control gets its own instance.
 */
package app.order;

import android.view.View;

public class RatingClickListener implements View.OnClickListener {
    public final GiveReviewFragment fragment;
    public final int position;

    public RatingClickListener(GiveReviewFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.setRating(position);
    }
}
