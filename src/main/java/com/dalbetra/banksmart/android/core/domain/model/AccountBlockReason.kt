/*
 * An id and reason pair; both default to empty strings.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class AccountBlockReason(
    var id: String = "",
    var reason: String = ""
)
