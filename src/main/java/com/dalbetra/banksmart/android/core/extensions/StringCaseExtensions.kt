package com.dalbetra.banksmart.android.core.extensions

/**
 * Each word with its first letter in upper case: "ram bahadur" becomes "Ram Bahadur".
 */
fun String.capitalizeAll(): String = capitalizeAll(this)
