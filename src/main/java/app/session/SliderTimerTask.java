/*
 * Timer task that only hands its runnable to a Handler, so work triggered from the Timer's
 * background thread runs on the Handler's thread instead.
 */
package app.session;

import android.os.Handler;

import java.util.TimerTask;

public class SliderTimerTask extends TimerTask {
    public final Handler handler;
    public final Runnable runnable;

    public SliderTimerTask(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(this.runnable);
    }
}
