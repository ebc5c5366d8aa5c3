/*
 * Copies each animated value from a ValueAnimator into the sheet's percent label with a trailing
 * percent sign.
 */
package app.ui;

import android.animation.ValueAnimator;

import java.util.Locale;

public class AnimatedPercentListener implements ValueAnimator.AnimatorUpdateListener {
    public final RevenueTransactionsSheet fragment;

    public AnimatedPercentListener(RevenueTransactionsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // %s uses the value's toString, so an Integer 42 becomes "42%" and a Float keeps its
        // decimals.
        fragment.views.percentText.setText(String.format(Locale.getDefault(), "%s%%", valueAnimator.getAnimatedValue()));
    }
}
