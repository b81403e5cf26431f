/*
 * A scheme's label and value, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class SchemeType(
    var label: String = "",
    var value: String = ""
)
