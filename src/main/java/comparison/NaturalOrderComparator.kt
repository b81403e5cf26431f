package comparison

/**
 * A comparator that imposes the _natural ordering_ on a collection of objects
 * that implement the [Comparable] interface.
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    /**
     * Returns an unordered pair's comparison as is: compare(1, 2) is negative.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /**
     * Returns the matching singleton, so reversed().reversed() gives back this object.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrderComparator
}
