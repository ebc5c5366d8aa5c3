package app.util;

import async.CancellableFuture;
import updates.PendingUpdate;

/**
 * Mode 0 cancels a CancellableFuture, interrupting it if running; any other mode applies a
 * PendingUpdate. The target must match the mode or the cast throws.
 */
public final class CancelTask implements Runnable {
    public final int mode;
    public final Object target;

    public CancelTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CancellableFuture future = (CancellableFuture) this.target;
                future.cancel(true);
                return;
            default:
                PendingUpdate update = (PendingUpdate) this.target;
                update.apply();
                return;
        }
    }
}
