package app.util;

/**
 * An option named by its id, with its value type and a default value.
 */
public final class OptionKey<T> extends Options.Option<T> {
    public final String id;
    public final Class<T> type;
    public final Object defaultValue;

    public OptionKey(String id, Class<T> type, Object defaultValue) {
        this.id = id;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Class<T> getType() {
        return type;
    }
}
