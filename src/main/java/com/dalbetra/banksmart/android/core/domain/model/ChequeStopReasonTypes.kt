/*
 * One stop-cheque reason: a reason code and its text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ChequeStopReasonTypes(
    var reasonCode: String = "",
    var reason: String = ""
)
