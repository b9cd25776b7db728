package org.norvevik.g.utils;

/**
 * Converts one value into another, typically a GMS object into its wrapper.
 */
public interface Function<T, R> {
    R apply(T t);
}
