/*
 * Turns one PastLoanDetailsApiV2 response into LiveData fields for data binding, all set once in
 * the constructor. Most fields copy straight across. The paid-principal text is built from a
 * prefix, the third-party fee visibility is derived, and the EMI and prepayment fields are filled
 * only under conditions, so some fields may never hold a value.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.pastloans

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2

class RowFonecreditPastLoanDetailsV2(pastLoanDetailsApi: PastLoanDetailsApiV2) : BaseVm() {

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
    var totalPaidAmount: MutableLiveData<String> = MutableLiveData()
    var prePaymentCharge: MutableLiveData<String> = MutableLiveData()
    var isPrePaid: MutableLiveData<Boolean> = MutableLiveData()
    var thirdPartyFee: MutableLiveData<String> = MutableLiveData()
    var thirdPartyFeeVisibilityFlag: MutableLiveData<Boolean> = MutableLiveData()

    init {
        loanAmount.value = pastLoanDetailsApi.loanAmount
        status.value = pastLoanDetailsApi.status
        totalOutstanding.value = pastLoanDetailsApi.totalOutstanding
        applyLoanDate.value = pastLoanDetailsApi.loanApplyDate
        loanAdministrationFee.value = pastLoanDetailsApi.loanAdministrationFee
        interestRate.value = pastLoanDetailsApi.interestRate
        penaltyInterestRate.value = pastLoanDetailsApi.penaltyInterestRate
        lateFee.value =pastLoanDetailsApi.lateFees
        // chart is optional, and its paidLoanAmount follows the "NPR " prefix; for example, 5000
        // gives "NPR 5000".
        totalPaidPrincipalAmount.value = "NPR ${pastLoanDetailsApi.chart?.paidLoanAmount}"
        totalPaidAmount.value = pastLoanDetailsApi.totalPaidAmount

        // Visibility depends on whether thirdPartyFee is non-empty, while the fee string itself is
        // set in both cases.
        thirdPartyFeeVisibilityFlag.value = pastLoanDetailsApi.thirdPartyFee.isNotEmpty()
        thirdPartyFee.value = pastLoanDetailsApi.thirdPartyFee

        // The match ignores case, so "y" and "Y" both fill the EMI fields; for any other value,
        // currentEmiPeriod and emiAmount keep no value.
        if (pastLoanDetailsApi.isEmi.equals("Y", true)) {
            currentEmiPeriod.value = pastLoanDetailsApi.currentEmiPeriod
            emiAmount.value = pastLoanDetailsApi.emiAmount
        }

        // isPrePaid is only ever set to true here; for a loan that is not prepaid, both it and
        // prePaymentCharge stay unset rather than holding false or empty.
        if (pastLoanDetailsApi.prepaid) {
            prePaymentCharge.value = pastLoanDetailsApi.prepaymentCharge
            isPrePaid.value = true
        }
    }
}
