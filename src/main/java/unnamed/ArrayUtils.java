/*
 * Resizes a generic array: a larger size allocates a new array of the same component type through
 * reflection, while an equal or smaller size returns the passed array.
 */
package unnamed;

import java.lang.reflect.Array;

public class ArrayUtils {

    public static <T> T[] resizeArray(T[] oldArr, int newSize) {
        if (oldArr.length < newSize) {
            // get the type of the original array
            @SuppressWarnings("unchecked") final T[] newArr =
                    (T[]) Array.newInstance(oldArr.getClass().getComponentType(), newSize);
            return newArr;
        } else {
            if (oldArr.length > newSize) {
                oldArr[newSize] = null;
            }
            return oldArr;
        }
    }
}
