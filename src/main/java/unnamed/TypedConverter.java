/*
 * Combines the Converter and PropertyDescriptor contracts into one type without adding members.
 */
package unnamed;

public interface TypedConverter<T, V> extends Converter<T, V>, PropertyDescriptor {
}
