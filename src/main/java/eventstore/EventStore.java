package eventstore;

import sync.SyncGuard;

/**
 * Store of pending events; work on it runs under syncGuard.
 */
public final class EventStore {
    public static final SyncGuard syncGuard = new SyncGuard();

    /**
     * A step run against the store; its argument is what the step before gave, or the failure.
     */
    public interface StoreFunction {
        Object apply(Object obj);
    }
}
