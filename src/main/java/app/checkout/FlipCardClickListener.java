/*
 * Flips the page-view card from its chart face to its info face. The views layout turns out with
 * flip_right_out while the info layout turns in with flight_left_in, both inflated fresh on each
 * click. The page-view icon is then disabled and the close control is enabled, so the card cannot
 * be flipped forward twice.
 */
package app.checkout;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class FlipCardClickListener implements View.OnClickListener {

    public final InsightViewFragment settingsFragment;

    public FlipCardClickListener(InsightViewFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        AnimatorSet flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(settingsFragment.getContext(), R.animator.flip_right_out);
        AnimatorSet flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(settingsFragment.getContext(), R.animator.flight_left_in);
        flipOut.setTarget(settingsFragment.views.viewsLayout);
        flipIn.setTarget(settingsFragment.views.viewsInfoLayout);
        // Both sets are started back to back, so the outgoing and incoming faces animate together.
        flipOut.start();
        flipIn.start();
        settingsFragment.views.pageViewIconLayout.setEnabled(false);
        settingsFragment.views.viewsClose.setEnabled(true);
    }
}
