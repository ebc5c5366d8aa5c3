/*
 * Provider that returns the instance given to its constructor on every get(), with nothing
 * computed or cached.
 */
package app.inject;

import app.lazy.LazyValue;
import javax.inject.Provider;

public final class InstanceFactory<T> implements Provider, LazyValue<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
