/*
 * Read interface for typed options, where each option can hold one value per priority level and is
 * looked up by key, by priority or by id prefix.
 */
package app.util;

import java.util.Set;

public interface Options {

    boolean hasOption(Option<?> option);

    <ValueT> ValueT getValue(Option<ValueT> option);

    <ValueT> ValueT getValueOrDefault(Option<ValueT> option, ValueT defaultValue);

    <ValueT> ValueT getValueAtPriority(Option<ValueT> option, OptionPriority priority);

    OptionPriority getPriority(Option<?> option);

    Set<OptionPriority> getPriorities(Option<?> option);

    Set<Option<?>> getKeys();

    void forEachWithPrefix(String idPrefix, Options.OptionConsumer consumer);

    interface OptionConsumer {
    }

    /**
     * Declaration order sets the natural order used by Collections.min, so ALWAYS_OVERRIDE counts
     * as the strongest priority and OPTIONAL as the weakest.
     */
    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }

    abstract class Option<T> {
        public abstract String getId();
        public abstract Object getDefaultValue();
        public abstract Class<T> getType();
    }
}
