package app.concurrent;

import android.os.Process;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * For kind 0, runs the given runnable after resetting the thread to default priority; for any
 * other kind, treats the target as a FirebaseMessaging instance and runs its conditional step.
 */
public final class PriorityRunnable implements Runnable {

    public final int kind;
    public Object target;

    public PriorityRunnable(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Resets the running thread to default priority, so the task does not run at a
                // priority inherited from its creator.
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                ((Runnable) target).run();
                break;
            default:
                // Any non-zero kind requires a FirebaseMessaging target, or the cast throws
                // ClassCastException.
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                // Re-enabling auto-init is the public way to start the token sync it runs.
                if (messaging.isAutoInitEnabled()) {
                    messaging.setAutoInitEnabled(true);
                }
                break;
        }
    }
}
