/*
 * A code, a counterCode and a name, all empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class NeaOfflineCounters(
    var code: String = "",
    var counterCode: String = "",
    var name: String = ""
)
