/*
 * Wraps a provider so its result is computed once and then returned on every call, using
 * double-checked locking over two volatile fields; the delegate is dropped after the first
 * computation.
 */
package app.inject;

import app.lazy.LazyValue;
import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T>, LazyValue<T> {
    /**
     * Sentinel for "not yet computed", so a null result is cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static Object checkRecursion(Object oldValue, Object newValue) {
        // A different value already stored means the provider was re-entered.
        if (oldValue != UNINITIALIZED && oldValue != newValue) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + oldValue
                            + " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        }
        return newValue;
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock because another thread may have stored a value while this
                // one waited.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();

                    // delegate.get() may re-enter get() on this thread, since the lock is
                    // reentrant, and store a value first; checkRecursion accepts that only when it
                    // is the same object.
                    Object currentInstance = instance;
                    instance = checkRecursion(currentInstance, result);
                    // clear reference to target once unscoped instance is constructed, memory can be reclaimed
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
