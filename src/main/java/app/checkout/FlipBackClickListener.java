/*
 * Flips the visitor card back to its front. The info layout turns out with flip_right_out while
 * the visitor layout turns in with flight_left_in. Fresh animator sets are inflated on every
 * click. Afterwards the close control is disabled and the visitor icon is enabled again, which
 * undoes the enabled states that FlipFrontClickListener sets.
 */
package app.checkout;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class FlipBackClickListener implements View.OnClickListener {

    public final InsightViewFragment settingsFragment;

    public FlipBackClickListener(InsightViewFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        AnimatorSet flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(settingsFragment.getContext(), R.animator.flip_right_out);
        AnimatorSet flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(settingsFragment.getContext(), R.animator.flight_left_in);
        flipOut.setTarget(settingsFragment.views.visitorInfoLayout);
        flipIn.setTarget(settingsFragment.views.visitorLayout);
        // Both sets are started back to back, so the two faces turn during the same frames.
        flipOut.start();
        flipIn.start();
        settingsFragment.views.visitorClose.setEnabled(false);
        settingsFragment.views.visitorIconLayout.setEnabled(true);
    }
}
