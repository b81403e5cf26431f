/*
 * Compares two values as doubles for each ModSignComparator operation. Every method converts both
 * sides through ModSignComparatorExtensions first, so each side must be a Double or a numeric
 * string. The converted doubles are then compared with the plain operator.
 */
package com.zensator.modsign.comparator

internal class DoubleComparator : ModSignComparator{

    override fun equals(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            // Parsing makes "2.50" equal 2.5, while a boxed Int such as 2 is not a Double, so the
            // cast throws ClassCastException.
            compareValue.toDouble() == compareWith.toDouble()
        }
    }

    override fun greaterThan(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            // Any comparison involving NaN, such as "NaN" > 1.0, yields false.
            compareValue.toDouble() > compareWith.toDouble()
        }
    }

    override fun greaterThanEquals(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            compareValue.toDouble() >= compareWith.toDouble()
        }
    }

    override fun lessThan(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            compareValue.toDouble() < compareWith.toDouble()
        }
    }

    override fun lessThanEquals(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            compareValue.toDouble() <= compareWith.toDouble()
        }
    }
}
