/*
 * Copies a prepayment inquiry's amounts into LiveData for data binding, once, at construction, so
 * later changes to the PrepaymentApiV2 are not seen.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.prepayment

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2

/**
 * What settling a loan now costs (the prepayment inquiry), for fragment_prepayment_settlement_v2:
 * the amounts due now, the total, and the loan they settle.
 */
class RowPrepaymentSettlementDetailsV2(prepaymentApi: PrepaymentApiV2) : BaseVm() {

    val principalAmount = MutableLiveData(prepaymentApi.principalAmount)
    /**
     * The charges come from prePayCharge, and the interest comes from interestAmount.
     */
    val totalCharges = MutableLiveData(prepaymentApi.prePayCharge)
    val totalInterest = MutableLiveData(prepaymentApi.interestAmount)
    val lateFees = MutableLiveData(prepaymentApi.lateFee)
    val penaltyInterest = MutableLiveData(prepaymentApi.penaltyInterest)
    val overdueInterest = MutableLiveData(prepaymentApi.overdueInterest)
    val totalPayable = MutableLiveData(prepaymentApi.totalAmount)
    val accountNumber = MutableLiveData(prepaymentApi.accountNumber)
    /**
     * When currentLoanDetails is null, these five hold null. The Double amounts become text
     * through toString, so 1500.0 is shown as 1500.0, not 1500.
     */
    val loanApplyDate = MutableLiveData(prepaymentApi.currentLoanDetails?.loanApplyDate)
    val loanAmount = MutableLiveData(prepaymentApi.currentLoanDetails?.loanAmount?.toString())
    val loanAdministrativeFee = MutableLiveData(prepaymentApi.currentLoanDetails?.loanAdministrationFee?.toString())
    val paidAmount = MutableLiveData(prepaymentApi.currentLoanDetails?.paidAmount?.toString())
    val remainingAmount = MutableLiveData(prepaymentApi.currentLoanDetails?.remainingAmount?.toString())
}
