/*
 * A generic code and name pair, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CodeName(
    var code: String = "",
    var name: String = ""
)
