/*
 * A denomination, its code and the number of pieces, all text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class IServeCashDepositDetails(
    var denomination: String = "",
    var denominationCode: String = "",
    var pieces: String = ""
)
