/*
 * One bank loan account: branch and customer ids, scheme code, account details, balances, interest
 * figures, limit and dates, overdue amounts, instalment and EMI figures, category and type, all as
 * text. It implements LoanInformationDetails without overriding loanType, so it answers with the
 * interface's default "LOAN". @Parcelize supplies the Parcelable code.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoanInformation(
    var branchID: String = "",
    var customerID: String = "",
    var schemaCode: String = "",
    var accountNumber: String = "",
    var accountName: String = "",
    var accountType: String = "",
    var currencyCode: String = "",
    var clrBalanceAmount: String = "",
    var lcyBalanceAmount: String = "",
    var ledgerBalance: String = "",
    var availableBalance: String = "",
    var interestRate: String = "",
    var air: String = "",
    var sanctionLimit: String = "",
    var limitExpiryDate: String = "",
    var maturityDate: String = "",
    var frequency: String = "",
    var nextDemandDate: String = "",
    var interestOverDue: String = "",
    var principleOverDue: String = "",
    var installmentAmount: String = "",
    var principalAmount: String = "",
    var emiAmount: String = "",
    var nextInstallmentDate: String = "",
    var loanCategory: String = "",
    var loanOutstanding: String = "",
    var type: String = ""
) : LoanInformationDetails, Parcelable
