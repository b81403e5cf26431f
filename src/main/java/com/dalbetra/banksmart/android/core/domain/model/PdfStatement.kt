/*
 * One statement row: transaction and value dates, description, withdrawal, deposit and balance as
 * text, plus an integer serial number.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class PdfStatement(
    var transactionDate: String = "",
    var valueDate: String = "",
    var description: String = "",
    var withdraw: String = "",
    var deposit: String = "",
    var balance: String = "",
    var serialNumber: Int = 0
)
