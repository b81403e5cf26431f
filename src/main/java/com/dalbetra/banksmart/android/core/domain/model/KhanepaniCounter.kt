/*
 * A counter's code and name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class KhanepaniCounter(
    var counterCode: String = "",
    var counterName: String = ""
)
