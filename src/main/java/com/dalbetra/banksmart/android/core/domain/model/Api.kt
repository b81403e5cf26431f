/*
 * Pairs a code with a URL, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class Api(
    var code: String = "",
    var url: String = ""
)
