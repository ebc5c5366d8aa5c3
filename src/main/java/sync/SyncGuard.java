package sync;

/**
 * Guards work that needs exclusive access to the event store.
 */
public final class SyncGuard {
}
