/*
 * A generic code and value pair, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CodeValue(
    var code: String = "",
    var value: String = ""
)
