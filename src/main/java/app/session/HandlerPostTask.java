/*
 * A TimerTask that posts its Runnable to a Handler, so the work runs on the Handler's thread
 * instead of the Timer thread.
 */
package app.session;

import android.os.Handler;

import java.util.TimerTask;

public class HandlerPostTask extends TimerTask {
    public final Handler handler;
    public final Runnable runnable;

    public HandlerPostTask(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
