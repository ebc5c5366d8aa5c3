/*
 * Click handler that plays a card-flip animation on the InsightViewFragment: the info layout turns
 * out while the main views layout turns in, then viewsClose is disabled and pageViewIconLayout is
 * enabled.
 */
package app.checkout;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class FlipToPaymentClickListener implements View.OnClickListener {
    public final InsightViewFragment fragment;

    public FlipToPaymentClickListener(InsightViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Animators are inflated anew on each click and have no target until setTarget, so both
        // sets are pointed at their layouts before they start together.
        final AnimatorSet flippedOut =
                (AnimatorSet) AnimatorInflater.loadAnimator(this.fragment.getContext(),
                        R.animator.flip_right_out);
        final AnimatorSet flippedIn =
                (AnimatorSet) AnimatorInflater.loadAnimator(this.fragment.getContext(),
                        R.animator.flight_left_in);
        flippedOut.setTarget(this.fragment.views.viewsInfoLayout);
        flippedIn.setTarget(this.fragment.views.viewsLayout);
        flippedOut.start();
        flippedIn.start();
        // Disabling this tab stops a repeat flip; enabling pageViewIconLayout allows flipping forward.
        this.fragment.views.viewsClose.setEnabled(false);
        this.fragment.views.pageViewIconLayout.setEnabled(true);
    }
}
