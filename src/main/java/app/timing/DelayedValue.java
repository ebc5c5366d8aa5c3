package app.timing;

/**
 * A value that is pending until it is read.
 */
public interface DelayedValue {
    Object get();
}
