package org.norvevik.g.utils;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Conversions between GMS objects and their wrappers, used by the wrapper classes.
 * A null input gives a null output throughout.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Copies a GMS sparse array key by key, converting each value.
     */
    public static <G, X> SparseArray<X> genericArrayCopy(SparseArray<G> array, Function<G, X> function) {
        if (array == null) {
            return null;
        }
        SparseArray<X> copy = new SparseArray<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            copy.put(array.keyAt(i), function.apply(array.valueAt(i)));
        }
        return copy;
    }

    /**
     * Converts each element of a GMS array into an array whose element type is {@code type}.
     */
    @SuppressWarnings("unchecked")
    public static <G, X> X[] genericArrayCopy(G[] array, Class<X> type, Function<G, X> function) {
        if (array == null) {
            return null;
        }
        X[] copy = (X[]) Array.newInstance(type, array.length);
        for (int i = 0; i < array.length; i++) {
            copy[i] = function.apply(array[i]);
        }
        return copy;
    }

    /**
     * A new list with each element converted, in iteration order.
     */
    public static <G, X> List<X> mapCollection(Collection<? extends G> collection, Function<G, X> function) {
        if (collection == null) {
            return null;
        }
        List<X> list = new ArrayList<>(collection.size());
        for (G element : collection) {
            list.add(function.apply(element));
        }
        return list;
    }

    /**
     * The reverse direction: wrappers in the list are replaced by the GMS instances they hold.
     */
    @SuppressWarnings("unchecked")
    public static <G> List<G> mapList2GH(List<?> list, boolean isZ) {
        if (list == null) {
            return null;
        }
        List<G> mapped = new ArrayList<>(list.size());
        for (Object element : list) {
            mapped.add((G) getInstanceInInterface(element, isZ));
        }
        return mapped;
    }

    /**
     * The instance a wrapper stands for, or the object itself when it is not a wrapper. The Z
     * (active backend) instance is the GMS one, since GlobalEnvSetting.isHms() is always false.
     */
    public static Object getInstanceInInterface(Object object, boolean isZ) {
        if (object instanceof XGettable) {
            return ((XGettable) object).getGInstance();
        }
        return object;
    }

    /**
     * Unwraps the value a bridged (reflective) call returned, the same way as
     * getInstanceInInterface.
     */
    public static Object handleInvokeBridgeReturnValue(Object value, boolean isZ) {
        return getInstanceInInterface(value, isZ);
    }

    /**
     * Calls the method {@code name(types)} of {@code target}, found on its runtime class or a
     * superclass, so an override in a subclass of a wrapper is the one that runs. With
     * {@code isStatic} true, {@code target} is the Class that declares a static method. Exceptions
     * thrown by the method are rethrown unchanged when unchecked, otherwise wrapped.
     */
    public static Object invokeMethod(Object target, String name, Object[] args, Class<?>[] types, boolean isStatic) {
        Class<?> clazz = isStatic ? (Class<?>) target : target.getClass();
        Method method = findMethod(clazz, name, types);
        if (method == null) {
            throw new RuntimeException("No method " + name + " on " + clazz.getName());
        }
        try {
            method.setAccessible(true);
            return method.invoke(isStatic ? null : target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Method findMethod(Class<?> clazz, String name, Class<?>[] types) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
                // look further up
            }
        }
        return null;
    }
}
