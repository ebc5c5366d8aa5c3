package app.checkout;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

/**
 * Mirror of FlipToPaymentClickListener, flipping from the payment face back to the domain face.
 */
public class FlipToDomainClickListener implements View.OnClickListener {
    public final InsightViewFragment fragment;

    public FlipToDomainClickListener(InsightViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final AnimatorSet flippedOut =
                (AnimatorSet) AnimatorInflater.loadAnimator(this.fragment.getContext(),
                        R.animator.flip_right_out);
        final AnimatorSet flippedIn =
                (AnimatorSet) AnimatorInflater.loadAnimator(this.fragment.getContext(),
                        R.animator.flight_left_in);
        // These target clickLayout and clickInfoLayout, views that differ from those the forward flip
        // uses.
        flippedOut.setTarget(this.fragment.views.clickLayout);
        flippedIn.setTarget(this.fragment.views.clickInfoLayout);
        flippedOut.start();
        flippedIn.start();
        // Disabling this tab stops a repeat flip; enabling clickClose allows flipping back
        // again.
        this.fragment.views.clickIconLayout.setEnabled(false);
        this.fragment.views.clickClose.setEnabled(true);
    }
}
