/*
 * Pairs a field name with a map of properties keyed by class and compares descriptors by value.
 * equals and hashCode both use the name and the full map, and toString prints only the map's
 * values.
 */
package app.model2;

import app.util.UrlBuilder;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor create(String fieldName) {
        // The empty map from Collections is immutable, so two descriptors made through create are
        // equal whenever their names match.
        return new FieldDescriptor(fieldName, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        FieldDescriptor that = (FieldDescriptor) o;
        return this.name.equals(that.name)
                && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // A null name or properties makes this throw NullPointerException, and equals throws the
        // same way.
        int result = name.hashCode();
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return UrlBuilder.of("FieldDescriptor{name=")
                .append(name)
                .append(", properties=")
                .append(properties.values())
                .append("}").toString();
    }
}
