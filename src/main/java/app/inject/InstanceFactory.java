package app.inject;

import app.lazy.LazyValue;
import app.provider.ValueProvider;

/**
 * Returns the instance given at construction on every call, including null.
 */
public final class InstanceFactory<T> implements ValueProvider, LazyValue<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
