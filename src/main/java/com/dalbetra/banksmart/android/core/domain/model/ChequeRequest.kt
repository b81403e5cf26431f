/*
 * A cheque's amount, bank name, branch name and number, all strings.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ChequeRequest(
    var amount: String = "",
    var bankName: String = "",
    var branchName: String = "",
    var chequeNumber: String = ""
)
