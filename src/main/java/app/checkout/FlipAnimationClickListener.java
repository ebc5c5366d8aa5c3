/*
 * Plays a card flip on click. An animator set from flip_right_out drives the click-info layout
 * while one from flight_left_in drives the click layout, and both start together. Afterwards the
 * close control no longer takes clicks and the icon layout does.
 */
package app.checkout;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class FlipAnimationClickListener implements View.OnClickListener {
    public final InsightViewFragment owner;

    public FlipAnimationClickListener(InsightViewFragment insightViewFragment) {
        owner = insightViewFragment;
    }

    @Override
    public void onClick(View v) {
        // Each click inflates fresh animator sets, so a repeat click starts again from the
        // resources' initial values.
        AnimatorSet fr = (AnimatorSet) AnimatorInflater.loadAnimator(owner.getContext(), R.animator.flip_right_out);
        AnimatorSet fr_reverse = (AnimatorSet) AnimatorInflater.loadAnimator(owner.getContext(), R.animator.flight_left_in);
        fr.setTarget(owner.views.clickInfoLayout);
        fr_reverse.setTarget(owner.views.clickLayout);
        fr.start();
        fr_reverse.start();

        owner.views.clickClose.setEnabled(false);
        owner.views.clickIconLayout.setEnabled(true);
    }
}
