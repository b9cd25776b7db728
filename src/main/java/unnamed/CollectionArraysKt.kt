package unnamed

import java.util.Arrays

@JvmField
val EMPTY_ARRAY: Array<Any?> = emptyArray()

/**
 * Returns an array holding exactly what the iterator yields, which may differ from size if the
 * collection changes during the copy. An empty result is always the shared EMPTY_ARRAY.
 */
fun toTypedArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var index = 0
    var it: Array<Any?> = arrayOfNulls(size)
    while (true) {
        it[index++] = iterator.next()
        if (index >= it.size) {
            if (!iterator.hasNext()) return it
            // Grows by half: index 10 gives (31 ushr 1) = 15.
            var newSize = (index * 3 + 1).ushr(1)
            // Growth overflowed: fall back to the largest supported size
            if (newSize <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            it = Arrays.copyOf(it, newSize)
        } else if (!iterator.hasNext()) {
            // The iterator ended before size was reached, so trim to the count actually read.
            return Arrays.copyOf(it, index)
        }
    }
}

/**
 * Copies the elements of [collection] into [array] when they fit, otherwise into a new array
 * of the same component type. When [array] has room left, the slot after the last element is set to null.
 */
fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    var result: Array<Any?> = array

    if (size == 0) {
        if (result.isNotEmpty()) {
            result[0] = null
        }
        return result
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (result.isNotEmpty()) {
            result[0] = null
        }
        return result
    }
    // If array is large enough it is filled in place and returned. Otherwise a new array of the
    // same component type is used, and the caller's array keeps its contents.
    var destIndex = 0
    var dest = if (size > result.size) {
        // array is not big enough to hold all elements
        java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
    } else {
        result
    }

    while (true) {
        dest[destIndex++] = iterator.next()
        if (destIndex >= dest.size) {
            if (!iterator.hasNext()) {
                result = dest
                break
            }
            // Grow array to specific size
            var newSize = (destIndex * 3 + 1).ushr(1) // 1.5 times the current size
            if (newSize <= destIndex) {
                if (destIndex >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            dest = Arrays.copyOf(dest, newSize)
        } else if (!iterator.hasNext()) {
            // Filled in place with room left: the null after the last element marks where the data
            // ends.
            if (dest === result) {
                result[destIndex] = null
            } else {
                result = Arrays.copyOf(dest, destIndex)
            }
            break
        }
    }

    return result
}
