/*
 * A reissue reason's id and text, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ReIssueReason(
    var id: String = "",
    var reason: String = ""
)
