/*
 * Contract giving a size, a name, an item's index and a factory for arrays of a given length.
 */
package unnamed;

public interface ArrayTypeInfo<T> {
    int getSize();

    String getName();

    int indexOf(T item);

    T newArray(int length);
}
