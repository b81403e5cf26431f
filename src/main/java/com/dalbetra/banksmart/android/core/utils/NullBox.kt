package com.dalbetra.banksmart.android.core.utils

/**
 * Carries a value that may be null through an RxJava stream, which cannot emit null itself.
 */
data class NullBox<T>(val value: T?)
