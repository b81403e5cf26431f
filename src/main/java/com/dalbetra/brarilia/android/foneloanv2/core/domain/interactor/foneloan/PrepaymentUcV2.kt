/*
 * Sends prepayment inquiry and settlement requests to the repository. After a successful
 * settlement, it triggers both loan refreshes on LoanVerificationUcV2 so that its cached subjects
 * receive fresh data.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PrepaymentRepoV2

import io.reactivex.Single

class PrepaymentUcV2(
    private val prepaymentRepo: PrepaymentRepoV2,
    private val loanVerificationUc: LoanVerificationUcV2
) {

    fun inquiryPrepayment(loanNumber: String): Single<PrepaymentApiV2> =
        prepaymentRepo.inquiryPrePayment(
            hashMapOf<String, Any>(
                "loanNumber" to loanNumber
            )
        )

    fun prePaymentSettlement(requestData: Map<String, Any>): Single<PrepaymentApiV2> =
        prepaymentRepo.prePaymentSettlement(requestData.toMutableMap())
            .map {
                // These fire-and-forget refreshes run only on success. For active or overdue
                // loans, refreshAccountEligibility requests the dashboard again.
                if (it.isSuccess) {
                    loanVerificationUc.refreshDashboardLoanDetails()
                    loanVerificationUc.refreshAccountEligibility()
                }
                it
            }

    fun clearData() {
        prepaymentRepo.clearData()
    }

}
