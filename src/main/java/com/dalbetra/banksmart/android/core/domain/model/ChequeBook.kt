/*
 * One cheque book request: account, request date, leaf count and status.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ChequeBook(
    var accountNumber: String = "",
    var requestedDate: String = "",
    var noOfLeaves: String = "",
    var status: String = ""
)
