/*
 * Wraps the cardless withdrawal repository calls and does follow-up work when a response reports
 * success. A withdrawal, whether direct or through the middleware route, refreshes the bank
 * account and mini statement use cases. The middleware calls also clear the stored booking ids in
 * the API interceptor service. Each mapping returns the same ApiModel unchanged, so callers still
 * see failures.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.cardlesswithdraw

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData
import com.dalbetra.banksmart.android.core.domain.repository.CardlessWithdrawRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService

import io.reactivex.Observable

class CardlessWithdrawUc(private val cardlessWithdrawRepo: CardlessWithdrawRepo,
                         private val bankAccountUc: BankAccountUc,
                         private val miniStatementUc: MiniStatementUc,
                         private val apiInterceptorService: ApiInterceptorService) {

    /**
     * Calls the same middleware endpoint as withdrawUsingMiddleware, but on success it only clears
     * the booking ids. Account and statement data stay as cached.
     */
    fun changeStatusRequest(routeCode: String, requestData: Map<String, Any>): Observable<ApiModel> {
        return cardlessWithdrawRepo.withdrawUsingMiddleware(routeCode, requestData)
                .map {
                    if (it.isSuccess) {
                        apiInterceptorService.clearBookingIds()
                    }
                    it
                }
    }

    fun withdraw(requestData: Map<String, Any>): Observable<ApiModel> {
        return cardlessWithdrawRepo.withdraw(requestData)
                .map {
                    if (it.isSuccess) {
                        bankAccountUc.refresh()
                        miniStatementUc.refresh()
                    }
                    it
                }
    }

    fun withdrawUsingMiddleware(routeCode: String, requestData: Map<String, Any>): Observable<ApiModel> {
        return cardlessWithdrawRepo.withdrawUsingMiddleware(routeCode, requestData)
                .map {
                    if (it.isSuccess) {
                        bankAccountUc.refresh()
                        miniStatementUc.refresh()
                        // Booking ids are cleared after the refreshes and only when the middleware
                        // reports success; a failed call keeps them.
                        apiInterceptorService.clearBookingIds()
                    }
                    it
                }
    }

    fun cardlessInitialData(): Observable<CardlessInitialData> {
        return cardlessWithdrawRepo.cardlessInitialData()
    }
}
