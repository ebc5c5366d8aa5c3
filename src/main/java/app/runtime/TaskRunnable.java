/*
 * Runnable that acts by kind: kind 0 shuts down the ExecutorService target, so it accepts no new
 * tasks while queued ones still finish. Other kinds call c() on the target. A mismatched target
 * type throws ClassCastException.
 */
package app.runtime;

import java.util.concurrent.ExecutorService;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.target).shutdown();
                break;
            default:
                ((androidx.emoji2.text.j_2.b_2) this.target).c();
                break;
        }
    }
}
