/*
 * Runnable that starts the held frame-by-frame animation drawable when it runs, so the start can
 * be deferred by posting it.
 */
package app.auth.callbacks;

import android.graphics.drawable.AnimationDrawable;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdRecordActivity;

public class AnimationStartRunnable implements Runnable {
    public final AnimationDrawable drawable;

    public AnimationStartRunnable(VerifyIdRecordActivity activity, AnimationDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        this.drawable.start();
    }
}
