/*
 * Gson factory that serves one delegate adapter for a base type and all its subtypes. On read it
 * checks that the decoded object fits the type that was actually requested. Types outside the
 * hierarchy get null, so Gson moves on to its other factories.
 */
package app.json;

import app.util.UrlBuilder;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TypeHierarchyAdapterFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter delegate;

    public TypeHierarchyAdapterFactory(Class baseType, TypeAdapter delegate) {
        this.baseType = baseType;
        this.delegate = delegate;
    }

    @Override
    public <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> typeToken) {
        final Class<? super T2> rawType = typeToken.getRawType();
        // A requested type that is neither baseType nor one of its subtypes is declined.
        if (!baseType.isAssignableFrom(rawType)) {
            return null;
        }

        return (TypeAdapter<T2>) new TypeAdapter<Object>() {
            @Override
            public Object read(JsonReader in) throws IOException {
                Object value = delegate.read(in);
                // Null passes through; if a Dog is requested and a Cat is decoded, reading fails
                // with "Expected a Dog but was Cat", using full class names.
                if (value != null && !rawType.isInstance(value)) {
                    throw new JsonSyntaxException(
                            UrlBuilder.builder("Expected a ").append(rawType.getName())
                                    .append( " but was " ).append(value.getClass().getName())
                                    .toString());
                }
                return value;
            }

            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                // Writes go straight to the delegate with no type check.
                delegate.write(out, value);
            }
        };
    }

    public String toString() {
        return UrlBuilder.builder("Factory[typeHierarchy=").append(baseType.getName())
                .append( ",adapter=" ).append(delegate).append("]").toString();
    }
}
