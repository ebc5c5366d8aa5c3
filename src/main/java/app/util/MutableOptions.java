package app.util;

import android.util.ArrayMap;

import java.util.Map;
import java.util.TreeMap;

/**
 * Options that can still be added to, kept in option id order like ImmutableOptions.
 */
public final class MutableOptions extends ImmutableOptions {

    public MutableOptions(TreeMap<Option<?>, Map<OptionPriority, Object>> options) {
        super(options);
    }

    public static MutableOptions create() {
        return new MutableOptions(new TreeMap<>(OptionComparator.BY_KEY));
    }

    /**
     * Copies every key of base with all its priority levels.
     */
    public static MutableOptions from(Options base) {
        MutableOptions copy = create();
        for (Option<?> key : base.getKeys()) {
            for (OptionPriority priority : base.getPriorities(key)) {
                copy.put(key, priority, base.getValueAtPriority(key, priority));
            }
        }
        return copy;
    }

    /**
     * Sets the value of option at the given priority, replacing one already at that priority.
     */
    public void put(Option<?> option, OptionPriority priority, Object value) {
        Map<OptionPriority, Object> values = this.options.get(option);
        if (values == null) {
            values = new ArrayMap<>();
            this.options.put(option, values);
        }
        values.put(priority, value);
    }
}
