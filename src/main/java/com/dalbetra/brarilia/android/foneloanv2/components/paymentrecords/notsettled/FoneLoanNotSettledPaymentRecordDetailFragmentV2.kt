/*
 * Shows the detail of one not-settled payment record. The factory stores loan number, settlement
 * sync number and loan type as arguments; onViewCreated reads them and asks the shared payment
 * record view model for that record, and the observers render the success or show the failure
 * message.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.notsettled

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.BasePaymentRecordDetailFragmentV2

class FoneLoanNotSettledPaymentRecordDetailFragmentV2 : BasePaymentRecordDetailFragmentV2() {

    private var loanTypes: String? = null

    companion object {
        @JvmStatic
        fun getInstance(
            loanNumber: String?,
            loanSettlementSyncNumber: String?,
            loanType: String?
        ): FoneLoanNotSettledPaymentRecordDetailFragmentV2 {
            val fragment: FoneLoanNotSettledPaymentRecordDetailFragmentV2 =
                FoneLoanNotSettledPaymentRecordDetailFragmentV2()
            val bundle = Bundle()
            bundle.putString("LOAN_NUMBER", loanNumber)
            bundle.putString("LOAN_SETTLEMENT_SYNC_NUMBER", loanSettlementSyncNumber)
            bundle.putString("LOAN_TYPE", loanType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // Both ids are asserted non-null, so opening the fragment without them throws before
            // any request is made.
            val loanNumber: String = arguments?.getString("LOAN_NUMBER")!!
            val loanSettlementSyncNumber: String = arguments?.getString("LOAN_SETTLEMENT_SYNC_NUMBER")!!
            loanTypes = arguments?.getString("LOAN_TYPE")
            mPaymentRecordVm.notSettledDetailPaymentRecords(loanNumber, loanSettlementSyncNumber)
        }
        // For ONE_MONTH_LOAN, compared ignoring case, the penalty interest rate row is hidden; a
        // missing type leaves it shown.
        if (loanTypes != null && loanTypes.equals("ONE_MONTH_LOAN", ignoreCase = true)) {
            mBinding.llPenaltyInterestRate.visibility =
                View.GONE
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        mPaymentRecordVm.paymentNotSettledDetailRecordSuccess.observe(this) { paymentRecordApi ->
            if (paymentRecordApi.paymentRecords?.isNotEmpty() == true) {
                setSuccessInformation(paymentRecordApi, paymentRecordApi.prepaid)
            }
        }
        mPaymentRecordVm.paymentNotSettledDetailRecordFailure.observe(this) { model: ApiModel ->
            NotificationUtils.showErrorInfo(ctx, model.message)
        }
    }
}
