package app.util;

import com.google.common.util.concurrent.ListenableFuture;
import updates.PendingUpdate;

/**
 * Mode 0 cancels a ListenableFuture, interrupting it if running; any other mode applies a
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
                ListenableFuture future = (ListenableFuture) this.target;
                future.cancel(true);
                return;
            default:
                PendingUpdate update = (PendingUpdate) this.target;
                update.apply();
                return;
        }
    }
}
