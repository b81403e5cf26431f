/*
 * A merchant's code and name, feature code, regex and icon URL, all text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class TopupRegex(
    var merchantCode: String = "",
    var merchantName: String = "",
    var featureCode: String = "",
    var regex: String = "",
    var iconUrl: String = ""
)
