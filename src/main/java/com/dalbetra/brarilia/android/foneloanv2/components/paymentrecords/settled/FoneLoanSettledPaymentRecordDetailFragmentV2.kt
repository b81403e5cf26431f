/*
 * Shows the details of one settled payment record. getInstance stores the loan number, settlement
 * sync number and loan type in the fragment arguments. onViewCreated reads them back, asks the
 * shared payment record view model for the detail, and hides the penalty interest row for
 * one-month loans. The observers then fill the screen on a success with records, or show an error
 * message on a failure.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.settled

import android.os.Bundle
import android.view.View

import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.BasePaymentRecordDetailFragmentV2

class FoneLoanSettledPaymentRecordDetailFragmentV2 : BasePaymentRecordDetailFragmentV2() {

    /**
     * Raw loan type argument, matched case-insensitively anywhere in the text against
     * ONE_MONTH_LOAN, so for example "one_month_loan_x" also hides the row.
     */
    private var loanTypes: String? = null

    companion object {
        @JvmStatic
        fun getInstance(loanNumber: String?, loanSettlementSyncNumber: String?,loanType: String?): FoneLoanSettledPaymentRecordDetailFragmentV2 {
            return FoneLoanSettledPaymentRecordDetailFragmentV2().let { scl ->
                Bundle().let {
                    it.putString("LOAN_NUMBER", loanNumber)
                    it.putString("LOAN_SETTLEMENT_SYNC_NUMBER", loanSettlementSyncNumber)
                    it.putString("LOAN_TYPE",loanType)
                    scl.arguments = it
                    scl
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // getInstance always puts both keys, but their values may be null, so a null loan
            // number or sync number makes these reads throw.
            val loanNumber = arguments?.getString("LOAN_NUMBER")!!
            val loanSettlementSyncNumber =
                arguments?.getString("LOAN_SETTLEMENT_SYNC_NUMBER")!!
            loanTypes = arguments?.getString("LOAN_TYPE")
            mPaymentRecordVm.settledDetailPaymentRecords(loanNumber, loanSettlementSyncNumber)
        }
        // One-month loans have no penalty interest rate to show
        if(loanTypes != null && loanTypes!!.contains("ONE_MONTH_LOAN",true)){
            mBinding.llPenaltyInterestRate.visibility = View.GONE
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        mPaymentRecordVm.paymentSettledDetailRecordSuccess.observe(this) { paymentRecordSuccessApi ->
            if (!paymentRecordSuccessApi.paymentRecords.isNullOrEmpty())
                setSuccessInformation(paymentRecordSuccessApi, paymentRecordSuccessApi.prepaid)
        }
        mPaymentRecordVm.paymentSettledDetailRecordFailure.observe(this) { handleFailureMessage ->
            NotificationUtils.showErrorInfo(ctx, handleFailureMessage.message)
        }
    }
}
