package com.dalbetra.banksmart.android.core.extensions

import java.util.Locale

/**
 * Each word with its first letter in upper case: "ram bahadur" becomes "Ram Bahadur".
 */
fun capitalizeAll(text: String): String =
    text.split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

/**
 * The message of a failed request, for the user; a generic one when the failure has none.
 */
fun Throwable.parseMessage(): String =
    localizedMessage?.takeIf { it.isNotBlank() }
        ?: "Error processing your request. Please try again."
