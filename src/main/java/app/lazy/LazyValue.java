package app.lazy;

/**
 * A value computed on the first get and returned by every later get.
 */
public interface LazyValue<T> {
    T get();
}
