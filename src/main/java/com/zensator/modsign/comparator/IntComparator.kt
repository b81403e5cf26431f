/*
 * Compares two values as ints for each ModSignComparator operation, converting each side from an
 * Int or a numeric string before applying the operator.
 */
package com.zensator.modsign.comparator

internal class IntComparator : ModSignComparator{

    override fun equals(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            // "007" parses to 7 and so equals 7. "7.0", or "2147483648" beyond Int range, throws
            // NumberFormatException, and a Long throws ClassCastException.
            compareValue.toInt() == compareWith.toInt()
        }
    }

    override fun greaterThan(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            // The parse accepts a sign, so "-3" > -4 holds.
            compareValue.toInt() > compareWith.toInt()
        }
    }

    override fun greaterThanEquals(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            compareValue.toInt() >= compareWith.toInt()
        }
    }

    override fun lessThan(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            compareValue.toInt() < compareWith.toInt()
        }
    }

    override fun lessThanEquals(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            compareValue.toInt() <= compareWith.toInt()
        }
    }
}
