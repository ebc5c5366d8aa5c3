/*
 * Timer callback that posts the given runnable to the handler, so the slide change runs on the
 * handler's thread rather than the Timer thread. The fragment argument is not stored.
 */
package app.home;

import android.os.Handler;

import java.util.TimerTask;

public class SlideTimerTask extends TimerTask {
    public final Handler handler;
    public final Runnable task;

    public SlideTimerTask(HomeFragment fragment, Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        this.handler.post(task);
    }
}
