package com.zensator.modsign.comparator

internal object ModSignComparatorExtensions {
    // Strings are parsed explicitly so these member extensions do not call themselves.
    fun Any.toBoolean(): Boolean = if (this is String) java.lang.Boolean.parseBoolean(this) else this as Boolean
    fun Any.toInt(): Int = if (this is String) java.lang.Integer.parseInt(this) else this as Int
    fun Any.toDouble(): Double = if (this is String) java.lang.Double.parseDouble(this) else this as Double
}
