/*
 * Passes deposit premature-closure calls through to PrematureClosureRepo. A successful
 * fixed-deposit closure also triggers a BankAccountUc refresh as the response flows through the
 * stream. A recurring-deposit closure returns the repository response with no refresh.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.premature_closing

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.PrematureFDRemarksApi
import com.dalbetra.banksmart.android.core.domain.repository.PrematureClosureRepo
import io.reactivex.Observable

class PrematureClosingUc(
        private val prematureClosureRepo: PrematureClosureRepo,
        private val bankAccountUc: BankAccountUc
) {
    fun fixedDepositPrematureClosureRemarks(): Observable<PrematureFDRemarksApi> {
        return prematureClosureRepo.fixedDepositPrematureClosureRemarks()
    }

    fun requestFixedDepositPrematureClosure(requestData: Map<String, Any>): Observable<ApiModel> {
        return prematureClosureRepo.fixedDepositPrematureClosure(requestData)
                .map {
                    // The refresh runs only on success, as a side effect inside map each time a
                    // response is emitted. The ApiModel is handed on to the subscriber unchanged.
                    if (it.isSuccess) {
                        bankAccountUc.refresh()
                    }
                    it
                }
    }

    fun requestRecurringDepositPrematureClosure(requestData: Map<String, Any>): Observable<ApiModel> {
        return prematureClosureRepo.recurringDepositPrematureClosure(requestData)
    }
}
