/*
 * Writes each frame's animated value, turned into text with String.valueOf, into the count view of
 * the one ProgressHolder it was built for, so the number appears to count up.
 */
package app.adapter4;

import android.animation.ValueAnimator;

public class CountAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressAdapter.ProgressHolder holder;

    public CountAnimatorListener(ProgressAdapter adapter, ProgressAdapter.ProgressHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        holder.count.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
