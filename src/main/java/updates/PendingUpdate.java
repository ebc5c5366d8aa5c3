package updates;

/**
 * An update held back until CancelTask runs it.
 */
public interface PendingUpdate {
    void apply();
}
