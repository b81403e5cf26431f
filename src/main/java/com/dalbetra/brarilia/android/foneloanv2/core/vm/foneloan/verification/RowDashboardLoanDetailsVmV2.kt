/*
 * Turns one DashboardLoanDetailsApiV2 into display fields for a dashboard loan row, copying the
 * values once in init. Nothing in this class updates them after construction. Some fields are
 * filled only under conditions: payableAmount depends on the customer status, the EMI fields
 * depend on the isEmi flag, and isPrePayEligible depends on prepayEligible. Otherwise those fields
 * keep no value.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2

class RowDashboardLoanDetailsVmV2(dashboardLoanDetailsApi: DashboardLoanDetailsApiV2): BaseVm() {
    var accountType = MutableLiveData<String>()
    var accountName = MutableLiveData<String>()
    var accountNumber = MutableLiveData<String>()
    var payableAmount =MutableLiveData<String>()
    var status = MutableLiveData<String>()
    var maturityDate = MutableLiveData<String>()
    var totalPayableAmount = MutableLiveData<String>()
    var emiAmount = MutableLiveData<String>()
    var nextEmiPaymentDate = MutableLiveData<String>()
    var currentPeriod = MutableLiveData<String>()
    var loanAmount = MutableLiveData<String>()
    var totalOutstanding = MutableLiveData<String>()
    var nextDueDateWithDaysLeftForNextEMI = MutableLiveData<String>()
    var hasLoanHistory = MutableLiveData<String>()
    var overdueAmount = MutableLiveData<String>()
    var nextDueDateWithOverdueDays = MutableLiveData<String>()
    var isPrePayEligible = MutableLiveData<Boolean>()

    init {
        // This label is fixed and does not depend on the response.
        accountType.value = "Loan Via FoneLoan"
        accountName.value = dashboardLoanDetailsApi.virtualCard.customerName
        accountNumber.value = dashboardLoanDetailsApi.virtualCard.loanNumber
        loanAmount.value = dashboardLoanDetailsApi.loanDetail.loanAmount
        totalOutstanding.value = dashboardLoanDetailsApi.loanDetail.totalOutstanding
        hasLoanHistory.value = dashboardLoanDetailsApi.customerDetail.hasLoanHistory
        overdueAmount.value = dashboardLoanDetailsApi.loanDetail.overdueAmount
        // The status comparison ignores case, so "active" also matches. Any other status leaves
        // payableAmount without a value, although status itself is still set below.
        if (dashboardLoanDetailsApi.customerDetail.status.equals(
                "ACTIVE",
                true
            ) ||
            dashboardLoanDetailsApi.customerDetail.status.equals(
                "AMBIGUOUS",
                true
            )
        ) {
            payableAmount.value = dashboardLoanDetailsApi.loanDetail.totalPayableAmount

        }
        status.value = dashboardLoanDetailsApi.customerDetail.status
        if (dashboardLoanDetailsApi.loanDetail.isEmi.equals("Y", ignoreCase = true)) {
            // This uses the same source value as payableAmount, but it is gated by isEmi rather
            // than by status.
            totalPayableAmount.value = dashboardLoanDetailsApi.loanDetail.totalPayableAmount
            emiAmount.value = dashboardLoanDetailsApi.loanDetail.emiAmount
            nextEmiPaymentDate.value = dashboardLoanDetailsApi.loanDetail.nextDueDate
            currentPeriod.value = dashboardLoanDetailsApi.loanDetail.currentEmiPeriod
            // Both strings append a number in parentheses to the due date. For example,
            // daysLeftForNextEMI 5 gives the due date followed by "(5)".
            nextDueDateWithDaysLeftForNextEMI.value = dashboardLoanDetailsApi.loanDetail.nextDueDate + "(" + dashboardLoanDetailsApi.loanDetail.daysLeftForNextEMI + ")"
            nextDueDateWithOverdueDays.value = dashboardLoanDetailsApi.loanDetail.nextDueDate + "(" + dashboardLoanDetailsApi.loanDetail.overdueDays + ")"
        }
        // The flag is only ever set to true here; an ineligible loan leaves it unset rather than
        // false.
        if(dashboardLoanDetailsApi.loanDetail.prepayEligible){
            isPrePayEligible.value = true
        }
    }
}
