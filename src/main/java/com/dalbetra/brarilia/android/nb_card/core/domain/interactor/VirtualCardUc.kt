/*
 * Passes virtual card operations to the repository. Only a successful reload also triggers balance
 * and mini-statement refreshes, while apply and top-up confirmations pass through unchanged.
 * Initial data comes from the repository's memoised fetch, so repeated calls after a success do
 * not hit the network.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.interactor

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.CardInitialData
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.VirtualCardRepo
import io.reactivex.Observable

class VirtualCardUc(
    private val repo: VirtualCardRepo,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc
) {

    fun bookPayment(
        bookPaymentMode: String,
        data: Map<String, Any>,
    ): Observable<BookPaymentDetailsApi> =
        repo.bookPayment(
            bookPaymentMode,
            data
        )

    fun cardInitialData(): Observable<CardInitialData> = repo.cardInitialData()

    fun virtualCardReloadRequest(requestData: Map<String, Any>): Observable<ApiModel> =
        repo.virtualCardReloadRequest(requestData)
            .map {
                // Refresh balances and statements after a successful reload
                if (it.isSuccess) {
                    bankAccountUc.refresh()
                    miniStatementUc.refresh()
                }
                it
            }

    fun confirmVirtualCardApply(requestData: Map<String, Any>): Observable<ApiModel> =
        repo.confirmVirtualCardApply(requestData)

    fun confirmVirtualCardTopup(requestData: Map<String, Any>): Observable<ApiModel> =
        repo.confirmVirtualCardTopup(requestData)
}
