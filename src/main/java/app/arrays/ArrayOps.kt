/*
 * Array helpers: create an array of nulls with another array's runtime component type, hash nested
 * arrays by content, and reject an end index past the size.
 */
package app.arrays

object ArrayOps {
    fun <T> arrayOfNulls(reference: Array<T>, size: Int): Array<T?> {
        return java.lang.reflect.Array.newInstance(
            reference.javaClass.componentType,
            size,
        ) as Array<T?>
    }

    fun deepHashCode(arrays: Array<Any?>): Int {
        return java.util.Arrays.deepHashCode(arrays)
    }

    fun checkToIndex(toIndex: Int, size: Int) {
        // A toIndex equal to size passes, as an exclusive end.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }
}
