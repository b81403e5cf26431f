/*
 * One confirmation row: a parameter key, its unicode key, and a value.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ConfirmationDetails(
    var paramKey: String = "",
    var unicodeParamKey: String = "",
    var paramValue: String = ""
)
