package app.json;

import app.util.UrlBuilder;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import tb.v_2;
import tb.w_2;

/**
 * Wraps a delegate adapter so it serves the base type and every subtype, checking each value it
 * reads against the exact requested class.
 */
public final class TypeHierarchyAdapterFactory implements w_2 {
    public final Class baseType;
    public final v_2 delegate;

    public TypeHierarchyAdapterFactory(Class baseType, v_2 delegate) {
        this.baseType = baseType;
        this.delegate = delegate;
    }

    @Override
    public <T2> v_2<T2> a(tb.i_2 gson, zb.a_2<T2> typeToken) {
        final Class<? super T2> rawType = typeToken.a;
        // Returns null for types outside the base type's hierarchy.
        if (!baseType.isAssignableFrom(rawType)) {
            return null;
        }

        return (v_2<T2>) new v_2<Object>() {
            @Override
            public Object a(ac.a_2 in) throws MalformedJsonException, MalformedURLException, UnknownHostException {
                Object value = delegate.a(in);
                // The delegate may read a sibling or parent class. Null passes through, and any
                // other mismatch fails, naming both classes.
                if (value != null && !rawType.isInstance(value)) {
                    throw new JsonSyntaxException(
                            UrlBuilder.builder("Expected a ").append(rawType.getName())
                                    .append( " but was " ).append(value.getClass().getName())
                                    .toString());
                }
                return value;
            }

            @Override
            public void b(ac.b_2 out, Object value) throws IOException {
                // Writes are not checked; the value goes straight to the delegate.
                delegate.b(out, value);
            }
        };
    }

    public String toString() {
        return UrlBuilder.builder("Factory[typeHierarchy=").append(baseType.getName())
                .append( ",adapter=" ).append(delegate).append("]").toString();
    }
}
