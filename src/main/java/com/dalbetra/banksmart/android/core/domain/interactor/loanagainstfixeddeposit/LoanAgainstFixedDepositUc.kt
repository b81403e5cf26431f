/*
 * Wraps the loan-against-fixed-deposit repository for submitting a request and running an inquiry.
 * A successful request also triggers a refresh of fixed deposit and loan accounts before the same
 * result is passed on. Both methods cast the nullable-valued map to a non-null map; the cast is
 * unchecked, so null values reach the repository unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.loanagainstfixeddeposit

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.FixedDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LoanAgainstFixedDeposit
import com.dalbetra.banksmart.android.core.domain.repository.LoanAgainstFixedDepositRepo
import io.reactivex.Observable

class LoanAgainstFixedDepositUc(
    private val loanAgainstFixedDepositRepo: LoanAgainstFixedDepositRepo,
    private val fixedDepositAccountUc  : FixedDepositAccountUc,
    private val loanAccountUc:LoanAccountUc
) {

    fun request(data: Map<String, Any?>): Observable<ApiModel> {
        return loanAgainstFixedDepositRepo.request(data as Map<String, Any>).map {
            // The refreshes run as side effects inside map, only when the result reports success.
            // The emitted ApiModel is returned as is either way.
            if (it.isSuccess) {
                fixedDepositAccountUc.refreshFDAccounts()
                loanAccountUc.refreshLoanAccounts()
            }
            return@map it
        }
    }

    fun inquiry(data: Map<String, Any?>): Observable<LoanAgainstFixedDeposit> {
        return loanAgainstFixedDepositRepo.inquiry(data as Map<String, Any>)
    }
}
