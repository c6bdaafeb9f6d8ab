/*
 * Copies a collection into an array by following its iterator rather than trusting its reported
 * size. A collection that grows or shrinks during the copy still yields exactly the elements seen.
 * Both entry points share the growth rule in newSize.
 */
package app.lang

private val EMPTY = arrayOfNulls<Any?>(0)

// Upper bound for the size of a grown array
private const val MAX_SIZE = Int.MAX_VALUE - 2

public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    return if (size == 0) EMPTY else copyToArrayImpl(collection, size)
}

private fun copyToArrayImpl(collection: Collection<*>, size: Int): Array<Any?> {
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY
    var i = 0
    var result = arrayOfNulls<Any?>(size)
    while (true) {
        result[i] = iterator.next()
        i++
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // More elements arrived than size promised, so grow by about half: a full array of 10
            // becomes (30 + 1) ushr 1 = 15.
            result = result.copyOf(newSize(i))
        } else if (!iterator.hasNext()) {
            // Fewer elements than size promised: trim the array to the count actually read.
            return result.copyOf(i)
        }
    }
}

public fun <T> toArray(collection: Collection<*>, array: Array<T?>): Array<T?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var i = 0
    @Suppress("UNCHECKED_CAST")
    var result = if (array.size >= size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
    while (true) {
        @Suppress("UNCHECKED_CAST")
        result[i] = iterator.next() as T
        i++
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            result = result.copyOf(newSize(i))
        } else if (!iterator.hasNext()) {
            if (result === array) {
                // The caller's array is longer than the element count, so the slot after the last
                // element is nulled, as java.util.Collection.toArray(T[]) specifies.
                array[i] = null // null-terminate
                return array
            }
            return result.copyOf(i)
        }
    }
}

// Grows the size by about half, capped at MAX_SIZE
private fun newSize(size: Int): Int {
    // ushr keeps an overflowed size * 3 + 1 non-negative. If growth does not exceed size, the
    // result is capped at MAX_SIZE, and OutOfMemoryError is thrown once size already reaches the
    // cap.
    var newSize = (size * 3 + 1) ushr 1
    if (newSize <= size) {
        if (size >= MAX_SIZE) throw OutOfMemoryError()
        newSize = MAX_SIZE
    }
    return newSize
}
