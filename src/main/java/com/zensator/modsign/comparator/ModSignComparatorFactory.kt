/*
 * Picks a new comparator by exact match on the given Class, throwing UnsupportedOperationException
 * for any class not listed.
 */
package com.zensator.modsign.comparator

internal class ModSignComparatorFactory<T> {

    fun getComparator(comparatorType: Class<T>): ModSignComparator{
        return when(comparatorType){
            String::class.java -> StringComparator()
            // Int::class.java is the primitive int class, so java.lang.Integer falls through to
            // else.
            Int::class.java -> IntComparator()
            Double::class.java -> DoubleComparator()
            Boolean::class.java -> BooleanComparator()
            else -> { throw UnsupportedOperationException("$comparatorType is not supported.")}
        }
    }
}
