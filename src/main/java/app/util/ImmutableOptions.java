/*
 * Holds option values per priority in a TreeMap sorted by option id and answers read-only lookups
 * on it. copyOf snapshots any Options into a fresh map and returns an object of exactly this class
 * unchanged. Value and priority lookups pick the smallest priority key, which by enum declaration
 * order is ALWAYS_OVERRIDE, then REQUIRED, then OPTIONAL. forEachWithPrefix walks the id-sorted
 * map from a prefix probe and copies each matching option into a builder.
 */
package app.util;

import android.util.ArrayMap;

import session.OptionCopier;
import session.OptionsConfig;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class ImmutableOptions implements Options {
    /**
     * Shared empty instance, sorted by option id like every map that copyOf builds.
     */
    public static final ImmutableOptions EMPTY = new ImmutableOptions(
            new TreeMap<>(OptionComparator.BY_KEY));

    /**
     * Maps each option to its values keyed by priority; it must be sorted by
     * OptionComparator.BY_KEY, or forEachWithPrefix cannot find matching ids as one contiguous
     * run.
     */
    public final TreeMap<Option<?>, Map<OptionPriority, Object>> options;

    /**
     * Keeps the given map by reference, without copying it, so later changes to that map show
     * through this object.
     */
    public ImmutableOptions(TreeMap<Option<?>, Map<OptionPriority, Object>> options) {
        this.options = options;
    }

    public static ImmutableOptions copyOf(Options options) {
        // This is an exact class check, so a subclass is still copied, while a plain
        // ImmutableOptions comes back as the same instance.
        if (ImmutableOptions.class.equals(options.getClass())) {
            return (ImmutableOptions) options;
        }

        TreeMap<Option<?>, Map<OptionPriority, Object>> copiedOptions =
                new TreeMap<>(OptionComparator.BY_KEY);

        Options immutableOptions = options;
        for (Option<?> key : immutableOptions.getKeys()) {
            Set<OptionPriority> priorities = immutableOptions.getPriorities(key);
            // The order of priorities inside this map does not matter, because every lookup picks
            // the winner with Collections.min over its keys.
            Map<OptionPriority, Object> valuesAtPriorities = new ArrayMap<>();
            for (OptionPriority priority : priorities) {
                valuesAtPriorities.put(priority, immutableOptions.getValueAtPriority(key, priority));
            }
            copiedOptions.put(key, valuesAtPriorities);
        }

        return new ImmutableOptions(copiedOptions);
    }

    @Override
    public OptionPriority getPriority(Option<?> option) {
        Map<OptionPriority, Object> priorities = this.options.get(option);
        if (priorities == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }

        // Natural enum order makes the lowest ordinal win; for example, an option set at both
        // REQUIRED and OPTIONAL reports REQUIRED. If the option's priority map were empty,
        // Collections.min would throw NoSuchElementException.
        return Collections.min(priorities.keySet());
    }

    @Override
    public <ValueT> ValueT getValue(Option<ValueT> option) {
        Map<OptionPriority, Object> priorities = this.options.get(option);
        if (priorities == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }

        OptionPriority smallestPriority = Collections.min(priorities.keySet());
        // Returns the value stored under the strongest priority; the cast is unchecked, so a wrong
        // type only surfaces where the caller uses the value.
        return (ValueT) priorities.get(smallestPriority);
    }

    @Override
    public Set<Option<?>> getKeys() {
        return Collections.unmodifiableSet(options.keySet());
    }

    @Override
    public <ValueT> ValueT getValueOrDefault(
            Option<ValueT> option, ValueT defaultValue) {
        // Only a missing option falls back to the default; an option that is present but holds
        // null still returns null.
        try {
            return this.getValue(option);
        } catch (IllegalArgumentException ignored) {
            return defaultValue;
        }
    }

    @Override
    public boolean hasOption(Option<?> option) {
        return this.options.containsKey(option);
    }

    @Override
    public Set<OptionPriority> getPriorities(Option<?> option) {
        Map<OptionPriority, Object> priorities = this.options.get(option);
        if (priorities == null) {
            // An unknown option yields an empty set rather than an exception, unlike the value
            // getters.
            return Collections.emptySet();
        }

        return Collections.unmodifiableSet(priorities.keySet());
    }

    @Override
    public void forEachWithPrefix(String prefix, OptionConsumer consumer) {
        // Builds a probe key whose id is the bare prefix. Because ids compare as strings, every id
        // starting with the prefix sorts at or after it, so tailMap begins at the first match;
        // with ids "camera.a", "camera.b" and "core.x", the prefix "camera." visits the first two.
        OptionKey<Void> startingOption = new OptionKey<>(prefix, Void.class, null);
        SortedMap<Option<?>, Map<OptionPriority, Object>> map =
                this.options.tailMap(startingOption);
        for (Map.Entry<Option<?>, Map<OptionPriority, Object>> entry : map.entrySet()) {
            // Sorted order keeps all matching ids together, so the first non-matching id ends the
            // walk.
            if (!entry.getKey().getId().startsWith(prefix)) {
                break;
            }
            // The consumer must be an OptionCopier, or the cast throws ClassCastException. Each
            // option's priority and value are read from the copier's source Options, not from this
            // map.
            OptionCopier copier = (OptionCopier) consumer;
            OptionsConfig.Builder builder = (OptionsConfig.Builder) copier.target;
            Options options = (Options) copier.source;
            Option<Object> option = (Option<Object>) entry.getKey();
            builder.options.put(option, options.getPriority(option), options.getValue(option));
        }
    }

    @Override
    public <ValueT> ValueT getValueAtPriority(
            Option<ValueT> option, OptionPriority desiredPriority) {
        Map<OptionPriority, Object> priorities = this.options.get(option);
        if (priorities == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }

        // A known option with no entry at the requested priority also throws, and the message
        // includes that priority.
        if (!priorities.containsKey(desiredPriority)) {
            throw new IllegalArgumentException(
                    "Option does not exist: " + option + " with priority=" + desiredPriority);
        }

        return (ValueT) priorities.get(desiredPriority);
    }
}
