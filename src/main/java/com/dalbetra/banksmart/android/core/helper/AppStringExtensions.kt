/*
 * String helpers for display labels, number parsing, capitalization and masking; empty text and
 * the literal N/A both count as no value.
 */
package com.dalbetra.banksmart.android.core.helper

import java.util.Locale

/**
 * Splits before each uppercase letter, so "accountNumber" becomes "Account Number".
 */
fun String.formatTagToLabel(): String {
    return split("(?=[A-Z])".toRegex()).joinToString(" ") { str ->
        str.replaceFirstChar { it.uppercaseChar() }
    }
}

fun String.toEffectiveDouble() = if (this.isNotEmptyOrNotNA()) this.toDouble() else 0.0

fun String.firstLetterCapitalize(): String {
    return this.substring(0, 1).uppercase(Locale.getDefault()) + this.substring(1).lowercase()
}

fun String.isNotEmptyOrNotNA(): Boolean {
    return this.isNotEmpty() && this != "N/A"
}

fun String.maskXToAsterisk(): String {
    return this.replace('X', '*')
}
