/*
 * A cheque number with its status text and status code.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ChequeDetails(
    var chequeNo: String = "",
    var chequeStatus: String = "",
    var chequeStatusCode: String = ""
)
