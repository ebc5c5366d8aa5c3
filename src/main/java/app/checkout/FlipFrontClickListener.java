/*
 * Flips the visitor card from its front to its info face. The visitor layout turns out with
 * flip_right_out while the info layout turns in with flight_left_in, both inflated fresh per
 * click. The visitor icon is then disabled and the close control is enabled, and
 * FlipBackClickListener reverses both the flip and those two states.
 */
package app.checkout;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class FlipFrontClickListener implements View.OnClickListener {

    public final InsightViewFragment settingsFragment;

    public FlipFrontClickListener(InsightViewFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }


    @Override
    public void onClick(View view) {
        AnimatorSet flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(settingsFragment.getContext(), R.animator.flip_right_out);
        AnimatorSet flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(settingsFragment.getContext(), R.animator.flight_left_in);
        flipOut.setTarget(settingsFragment.views.visitorLayout);
        flipIn.setTarget(settingsFragment.views.visitorInfoLayout);
        // Both sets are started back to back, so the two faces turn in the same frames.
        flipOut.start();
        flipIn.start();
        settingsFragment.views.visitorIconLayout.setEnabled(false);
        settingsFragment.views.visitorClose.setEnabled(true);
    }
}
