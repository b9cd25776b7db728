/*
 * A readable value and property descriptor whose value can be replaced.
 */
package unnamed;

public interface MutableValue<V> extends ReadableValue<V>, PropertyDescriptor
{
	void set(V value);
}
