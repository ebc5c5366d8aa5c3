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
        // These target paymentFront and domainBack, views that differ from those the forward flip
        // uses.
        flippedOut.setTarget(this.fragment.views.paymentFront);
        flippedIn.setTarget(this.fragment.views.domainBack);
        flippedOut.start();
        flippedIn.start();
        // Disabling this tab stops a repeat flip; enabling paymentBackTab allows flipping forward
        // again.
        this.fragment.views.domainBackTab.setEnabled(false);
        this.fragment.views.paymentBackTab.setEnabled(true);
    }
}
