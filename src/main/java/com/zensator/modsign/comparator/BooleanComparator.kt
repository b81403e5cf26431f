/*
 * Compares two values as booleans; strings are parsed case-insensitively, so "yes" becomes false
 * and equals false.
 */
package com.zensator.modsign.comparator

internal class BooleanComparator : ModSignComparator{

    override fun equals(compareValue: Any, compareWith: Any): Boolean {
        return with(ModSignComparatorExtensions) {
            compareValue.toBoolean() == compareWith.toBoolean()
        }
    }
}
