/*
 * A success flag, a message and a result text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class NfcFonepay(
    var isSuccess: Boolean = false,
    var message: String = "",
    var result: String = ""
)
