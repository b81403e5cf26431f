/*
 * Cuts character-count slices from strings, clamping counts to the string's length, while a
 * negative count throws IllegalArgumentException.
 */
package app.text

fun CharSequence.firstCharOrNull() : Char? {
    return firstOrNull()
}

fun String.takeFirstChars(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    return substring(0, n.coerceAtMost(length))
}

fun String.dropLastChars(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    // For "abc" with n=5, length minus n is -2, which is clamped to 0, so the result is an empty
    // string.
    return takeFirstChars((length - n).coerceAtLeast(0))
}

fun String.dropFirstChars(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    return substring(n.coerceAtMost(length))
}
