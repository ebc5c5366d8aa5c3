/*
 * Looks up a public method on an object's runtime class by name, parameter types and an optional
 * required return type, then calls it by reflection. The constructor values are held as Object and
 * cast on each lookup, so they must be a String, a Class array and a Class, or that cast fails.
 * findMethod does the lookup for each invoke method; they differ in how they report a missing
 * method and pass on what the called method throws.
 */
package app.binding;

import app.util.UrlBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MethodInvoker {

    /**
     * Null means findMethod accepts any return type.
     */
    public final Object returnType;
    public final Object methodName;
    public final Object parameterTypes;

    public MethodInvoker(Object returnType, Object methodName,
            Object parameterTypes) {
        this.returnType = returnType;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    /**
     * Returns null when the name is null, no public method matches, or the return type does not
     * fit. The declared return type must be assignable to returnType: with Object.class, a method
     * returning String matches but one returning int does not.
     */
    public Method findMethod(Class<?> cls) {
        String name = (String) methodName;
        if (name != null) {
            try {
                Method m = cls.getMethod(name, (Class<?>[]) parameterTypes);
                if ((m.getModifiers() & Modifier.PUBLIC) != 0) {
                    Class<?> type = (Class<?>) returnType;
                    if ((type == null) ||
                            (type.isAssignableFrom(m.getReturnType()))) {
                        return m;
                    }
                }
            } catch (NoSuchMethodException ex) {
                // No such public method: treated as unsupported.
            }
        }
        return null;
    }

    /**
     * A missing method raises AssertionError; an exception thrown by the called method stays
     * wrapped in InvocationTargetException.
     */
    public Object invokeStrict(Object obj, Object... parameters) throws InvocationTargetException {
        Method m = findMethod(obj.getClass());
        if (m == null) {
            throw new AssertionError(UrlBuilder.newBuilder("Method ").append((String) methodName)
                    .append(" not supported for object ").append(obj).toString());
        }
        try {
            return m.invoke(obj, parameters);
        } catch (IllegalAccessException e) {
            AssertionError error = new AssertionError("Unexpectedly could not " +
                    "call: " + m);
            error.initCause(e);
            throw error;
        }
    }

    /**
     * Returns null both when no method matches and when the called method returns null or is void.
     * A RuntimeException from the target is rethrown unchanged; anything else it throws, Errors
     * included, is wrapped in an AssertionError.
     */
    public Object invokeQuietly(Object obj, Object... parameters) {
        try {
            Method method = findMethod(obj.getClass());
            if (method != null) {
                try {
                    return method.invoke(obj, parameters);
                } catch (IllegalAccessException e) {
                }
            }
        } catch (InvocationTargetException ex) {
            Throwable e = ex.getTargetException();
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            //noinspection ThrowableInstanceNeverThrown
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(e);
            throw error;
        }
        return null;
    }

    /**
     * Same lookup and AssertionError as invokeStrict, with the target's exception unwrapped as in
     * invokeQuietly.
     */
    public Object invokeUnwrapped(Object obj, Object... parameters) {
        try{
            return invokeStrict(obj, parameters);
        }catch (InvocationTargetException ex){
            Throwable e = ex.getTargetException();
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            //noinspection ThrowableInstanceNeverThrown
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(e);
            throw error;
        }
    }
}
