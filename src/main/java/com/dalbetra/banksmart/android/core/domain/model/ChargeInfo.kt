/*
 * A charge's type and amount, the amount kept as an unparsed string.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ChargeInfo(
    var type: String = "",
    var amount: String = ""
)
