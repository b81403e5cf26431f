/*
 * Orders Comparable values in descending order by swapping the arguments, and reversing it gives
 * the ascending singleton.
 */
package comparison

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
