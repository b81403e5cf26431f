/*
 * A country and two address lines, each empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CurrentAddressModel(
    var country: String = "",
    var address1: String = "",
    var address2: String = ""
)
