/*
 * Turns one FixedDepositInformation into observable display fields for a deposit row. init sets
 * every field once, formatting amounts through AmountFormatUtil, building rate and period strings,
 * and using DateFormatter for the maturity date and the days left. Some fields are assigned twice,
 * and the later assignment wins. setBalanceVisibility then switches four fields between values
 * rebuilt from the held deposit and fixed masks.
 */
package com.dalbetra.brarilia.android.accounts.myaccounts

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.BaseVm

class RowFixedDepositInformation(
    private val fixedDeposit: FixedDepositInformation
) : BaseVm() {

    val accountType = MutableLiveData<String>()
    val accountName = MutableLiveData<String>()
    val accountNumber = MutableLiveData<String>()
    val accruedInterest = MutableLiveData<String>()
    val amount = MutableLiveData<String>()
    val principalAmount = MutableLiveData<String>()
    val period = MutableLiveData<String>()
    val periodWithMonths = MutableLiveData<String>()
    val interestRate = MutableLiveData<String>()
    val interestRateWithSymbol = MutableLiveData<String>()
    val interestRateWithSymbolPa = MutableLiveData<String>()
    val remainingDays = MutableLiveData<String>()
    val dueDate = MutableLiveData<String>()
    val maturityDate = MutableLiveData<String>()
    val currencyCode = MutableLiveData<String>()
    val amountWithoutCurrencyCode = MutableLiveData<String>()
    val prematureVisible = MutableLiveData<Boolean>()
    val prematureLabel = MutableLiveData<String>()

    init {
        // accountType and accountName both take the deposit's accountName.
        accountType.value = fixedDeposit.accountName
        accountName.value = fixedDeposit.accountName
        accountNumber.value = fixedDeposit.accountNumber
        currencyCode.value = fixedDeposit.currencyCode
        // amountWithoutCurrencyCode keeps the plain format, while amount is replaced in the branch
        // below.
        amountWithoutCurrencyCode.value = AmountFormatUtil.formatAmount(fixedDeposit.depositAmount)
        amount.value = AmountFormatUtil.formatAmount(fixedDeposit.depositAmount)
        principalAmount.value = AmountFormatUtil.formatAmountWithCurrencyCode(fixedDeposit.principalAmount)

        // Runs after the plain assignment above, so this branch decides the final amount; the
        // currency-coded format is used only when currencyCode is non-empty.
        if (fixedDeposit.currencyCode.isEmpty()) {
            amount.value = AmountFormatUtil.formatAmount(fixedDeposit.depositAmount)
        } else {
            amount.value = AmountFormatUtil.formatAmountWithCurrencyCode(
                fixedDeposit.currencyCode,
                fixedDeposit.depositAmount
            )
        }
        period.value = fixedDeposit.depositPeriodMonths
        // With depositPeriodMonths "12" and rate "7.5", these lines give "12 months", "7.5%" and
        // "7.5% p.a.".
        periodWithMonths.value = "${fixedDeposit.depositPeriodMonths} months"
        interestRate.value = fixedDeposit.rate
        interestRateWithSymbol.value = "${fixedDeposit.rate}%"
        interestRateWithSymbolPa.value = "${fixedDeposit.rate}% p.a."
        // "N/A" is only an interim value: remainingDays is overwritten below with the
        // DateFormatter day count, for example "45 days" when daysDifference yields 45.
        remainingDays.value = "N/A"
        dueDate.value = fixedDeposit.maturityDate
        accruedInterest.value = AmountFormatUtil.formatAmountWithCurrencyCode(fixedDeposit.accuredInterest)
        // maturityDate first holds the raw string and is then replaced by the date reformatted
        // with the pattern "MMM dd, yyyy", while dueDate keeps the raw string.
        maturityDate.value = fixedDeposit.maturityDate
        remainingDays.value = "${DateFormatter.daysDifference(fixedDeposit.maturityDate)} days"
        maturityDate.value =
            DateFormatter.getFormattedDate(fixedDeposit.maturityDate, "MMM dd, yyyy")

        // An empty type leaves prematureVisible and prematureLabel unset. "FD" in any case gives
        // the FD label, and every other non-empty type gives the RD label.
        if (fixedDeposit.type.isNotEmpty()) {
            prematureVisible.value = true
            if (fixedDeposit.type.equals("FD", ignoreCase = true)) {
                prematureLabel.value = "FD Premature Closure"
            } else {
                prematureLabel.value = "RD Premature Closure"
            }
        }
    }

    /**
     * Only these four fields change; amount, principalAmount, interestRateWithSymbolPa and the
     * rest keep their init values. The hidden accruedInterest text carries a fixed "NPR" prefix,
     * while the visible one comes from formatAmountWithCurrencyCode.
     */
    fun setBalanceVisibility(visible: Boolean) {
        if (visible) {
            amountWithoutCurrencyCode.value = AmountFormatUtil.formatAmount(fixedDeposit.depositAmount)
            accruedInterest.value = AmountFormatUtil.formatAmountWithCurrencyCode(fixedDeposit.accuredInterest)
            accountNumber.value = fixedDeposit.accountNumber
            interestRateWithSymbol.value = "${fixedDeposit.rate}%"
        } else {
            amountWithoutCurrencyCode.value = "XXX.XX"
            accountNumber.value = "XXXXXXXXXXXXX"
            interestRateWithSymbol.value = "XX%"
            accruedInterest.value = "NPR XXX.XX"
        }
    }

}
