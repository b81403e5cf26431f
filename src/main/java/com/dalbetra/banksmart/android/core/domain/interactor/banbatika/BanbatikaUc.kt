/*
 * Wraps the Banbatika repository's spot and ticket payment and inquiry calls. The payment methods
 * pass each response through a map step. When that response reports success, the step refreshes
 * four other use cases: account, smart payment, mini statement and recent payment. The same
 * ApiModel then goes on to the caller unchanged. The inquiry methods return the repository's
 * Observables with no side effects.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.banbatika

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiry
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiryApi
import com.dalbetra.banksmart.android.core.domain.repository.BanbatikaRepo

import io.reactivex.Observable

class BanbatikaUc(private val mBanbatikaRepo: BanbatikaRepo,
                  private val bankAccountUc: BankAccountUc,
                  private val smartPaymentUc: SmartPaymentUc,
                  private val miniStatementUc: MiniStatementUc,
                  private val recentPaymentUc: RecentPaymentUc) {

    /**
     * Asks each of the four dependent use cases to refresh, so that cached balances and payment
     * lists show the completed payment; only the successful payment mappings call it.
     */
    private fun refreshAccount(){
        bankAccountUc.refresh()
        smartPaymentUc.refresh()
        miniStatementUc.refresh()
        recentPaymentUc.refresh()
    }

    fun banbatikaSpotPayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return mBanbatikaRepo.banbatikaSpotPayment(requestData)
                .map { apiModel ->
                    if (apiModel.isSuccess) {
                        // This runs inside map, so it fires once for each successful emission, on
                        // the thread that emits it. A failed response leaves the cached data as it
                        // was.
                        refreshAccount()
                    }
                    apiModel
                }
    }

    fun banbatikaTicketPayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return mBanbatikaRepo.banbatikaTicketPayment(requestData)
                .map { apiModel ->
                    if (apiModel.isSuccess) {
                        refreshAccount()
                    }
                    apiModel
                }
    }


    fun banbatikaSpotInquiry(mapData: Map<String, Any>): Observable<BanbatikaInquiryApi> {
        return mBanbatikaRepo.banbatikaSpotInquiry(mapData)
    }

    fun banbatikaTicketInquiry(): Observable<List<BanbatikaInquiry>> {
        return mBanbatikaRepo.banbatikaTicketInquiry()
    }

}
