/*
 * A counter's code and name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class NeaCounters(
    var code: String = "",
    var name: String = ""
)
