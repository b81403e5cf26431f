package com.dalbetra.banksmart.android.core.view.common

/**
 * A list as a screen shows it: still loading, loaded with its items, or failed with a message.
 */
data class ListStatusData<T>(
    val status: Status,
    val items: List<T> = emptyList(),
    val message: String? = null
) {
    enum class Status {
        LOADING,
        LOADED,
        ERROR
    }
}
