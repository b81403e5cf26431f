/*
 * A code and a name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class RemittingName(
    var code: String = "",
    var name: String = ""
)
