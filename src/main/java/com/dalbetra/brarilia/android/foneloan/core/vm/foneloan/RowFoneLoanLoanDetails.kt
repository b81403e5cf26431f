/*
 * Turns one LoanDetailsApi record into display-ready text held in LiveData fields, all set once in
 * the init block. Amounts are formatted with the record's currency code, and the loan status text
 * decides which amount and which day remark are shown.
 */
package com.dalbetra.brarilia.android.foneloan.core.vm.foneloan

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi

class RowFoneLoanLoanDetails(loanDetailsApi: LoanDetailsApi) : BaseVm() {

    var accountType = MutableLiveData<String>()

    var accountName = MutableLiveData<String>()

    var accountNumber = MutableLiveData<String>()

    var payableAmount = MutableLiveData<String>()

    var amountPaid = MutableLiveData<String>()

    var status = MutableLiveData<String>()

    var maturityDate = MutableLiveData<String>()

    var remainingDays = MutableLiveData<String>()

    init {
        // A fixed label, not taken from the record.
        accountType.value = "Loan Via FoneLoan"
        accountName.value = loanDetailsApi.accountName
        accountNumber.value = loanDetailsApi.accountNumber

        // The status match ignores case. ACTIVE or AMBIGUOUS shows the full payable amount with
        // the days-left remark, while every other status text, including an unexpected one, shows
        // the remaining payable amount with the days-late remark.
        if (loanDetailsApi.loanStatusText.equals("ACTIVE", true).or(loanDetailsApi.loanStatusText.equals("AMBIGUOUS", true))) {
            payableAmount.value = AmountFormatUtil.formatAmountWithCurrencyCode(loanDetailsApi.currencyCode, loanDetailsApi.payableAmount)
            remainingDays.value = loanDetailsApi.daysLeftRemarks
        } else {
            payableAmount.value =
                AmountFormatUtil.formatAmountWithCurrencyCode(loanDetailsApi.currencyCode, loanDetailsApi.remainingPayableAmount)
            remainingDays.value = loanDetailsApi.daysLateRemarks
        }
        amountPaid.value = AmountFormatUtil.formatAmountWithCurrencyCode(loanDetailsApi.currencyCode, loanDetailsApi.paidAmount)
        status.value = loanDetailsApi.loanStatusText
        maturityDate.value = loanDetailsApi.maturityDate

    }
}
