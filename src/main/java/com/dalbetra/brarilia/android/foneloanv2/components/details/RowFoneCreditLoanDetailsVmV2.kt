/*
 * Copies one loan details record into LiveData holders when constructed, so a details row can
 * observe them. All values are set once, in init, and nothing in this class changes them
 * afterwards. A few values are derived rather than copied: flags from "Y" strings, a prefixed paid
 * principal and a fee visibility flag. EMI fields and the prepay flag are set only under
 * conditions and otherwise keep no value.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.details

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2

class RowFoneCreditLoanDetailsVmV2(loanDetailsApi: LoanDetailsApiV2) :
    BaseVm() {

    var loanAmount: MutableLiveData<String> = MutableLiveData()
    var status: MutableLiveData<String> = MutableLiveData()
    var applyLoanDate: MutableLiveData<String> = MutableLiveData()
    var totalOutstanding: MutableLiveData<String> = MutableLiveData()
    var loanAdministrationFee: MutableLiveData<String> = MutableLiveData()
    var interestRate: MutableLiveData<String> = MutableLiveData()
    var penaltyInterestRate: MutableLiveData<String> = MutableLiveData()
    var lateFee: MutableLiveData<String> = MutableLiveData()
    var currentEmiPeriod: MutableLiveData<String> = MutableLiveData()
    var emiAmount: MutableLiveData<String> = MutableLiveData()
    var totalPaidPrincipalAmount: MutableLiveData<String> = MutableLiveData()
    var isAmbiguous: MutableLiveData<Boolean> = MutableLiveData()
    var infoTitle: MutableLiveData<String> = MutableLiveData()
    var message: MutableLiveData<String> = MutableLiveData()

    var isPrePayEligible: MutableLiveData<Boolean> = MutableLiveData()
    var thirdPartyFee: MutableLiveData<String> = MutableLiveData()
    var thirdPartyFeeVisibilityFlag: MutableLiveData<Boolean> = MutableLiveData()

    init {
        loanAmount.value = loanDetailsApi.loanAmount
        status.value = loanDetailsApi.status
        totalOutstanding.value = loanDetailsApi.totalOutstanding
        applyLoanDate.value = loanDetailsApi.loanApplyDate
        loanAdministrationFee.value = loanDetailsApi.loanAdministrationFee
        interestRate.value = loanDetailsApi.interestRate
        penaltyInterestRate.value = loanDetailsApi.penaltyInterestRate
        lateFee.value = loanDetailsApi.lateFee
        // If chart is null, the row shows an empty value.
        totalPaidPrincipalAmount.value =
            loanDetailsApi.chart?.paidLoanAmount?.let { "NPR $it" } ?: ""
        // The match ignores case, so "y" or "Y" gives true and any other text, such as "N", gives
        // false.
        isAmbiguous.value = loanDetailsApi.isAmbiguous.equals("Y", true)
        infoTitle.value = loanDetailsApi.infoTitle
        message.value = loanDetailsApi.message
        // An empty fee string gives false here, so the fee row is flagged hidden while
        // thirdPartyFee still holds the empty text.
        thirdPartyFeeVisibilityFlag.value = loanDetailsApi.thirdPartyFee.isNotEmpty()
        thirdPartyFee.value = loanDetailsApi.thirdPartyFee
        // Period and amount are filled only when isEmi is "Y" in any case; for other loans these
        // LiveData never receive a value, so observers read null.
        if (loanDetailsApi.isEmi.equals("Y", true)) {
            currentEmiPeriod.value = loanDetailsApi.currentEmiPeriod
            emiAmount.value = loanDetailsApi.emiAmount
        }
        // Only true is ever assigned, so for a loan that cannot be prepaid this LiveData stays
        // unset and reads null rather than false.
        if (loanDetailsApi.prepayEligible)
            isPrePayEligible.value = true
    }
}
