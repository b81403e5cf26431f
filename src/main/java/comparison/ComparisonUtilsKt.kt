/*
 * Compares nullable values with null ordered first, and exposes the shared natural-order
 * comparator under a typed signature.
 */
package comparison

public fun <T: Comparable<*>> compareNullable(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return (a as Comparable<Any>).compareTo(b)
}

public fun <T: Comparable<T>> naturalOrder(): Comparator<T> {
    return NaturalOrderComparator as Comparator<T>
}
