/*
 * Groups an issue date, begin and end number strings, and a ChequeDetails list, each defaulting to
 * empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class Cheque(
        val chequeIssuedDate: String = "",
        val chequeBeginNumber: String = "",
        val chequeEndNumber: String = "",
        val chequeDetails: List<ChequeDetails> = emptyList()
)
