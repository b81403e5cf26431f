/*
 * Calls an endpoint chosen by route code and passes the response to BaseVm's
 * processPaymentResponse, so results appear on the payment LiveData channels. The route is looked
 * up synchronously before the request, and thrown errors go to error with the generic message. A
 * second variant also refreshes bank account data through BankAccountUc when the response
 * succeeds.
 */
package com.dalbetra.banksmart.android.core.vm

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GenericApiCallVm(private val routeProvider: RouteProvider, private val endPoint: Endpoint, private val bankAccountUc: BankAccountUc) : BaseVm() {

    fun apiCall(routeCode: String, data: Map<String, Any>) {
        // The route is resolved on the calling thread, and only its url is used.
        val routeModel = routeProvider.getRoute(routeCode)
        val url = routeModel.url
        loading.value = true
        disposables.add(endPoint
                .apiCall(url, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                })
                { e ->
                    Logger.error(e)
                    loading.value = false
                    error.value = getErrorMessage(e)
                }
        )
    }

    fun apiCallWithRefreshBankAccountsAndBalance(routeCode: String, data: Map<String, Any>) {
        val routeModel = routeProvider.getRoute(routeCode)
        val url = routeModel.url
        loading.value = true
        disposables.add(endPoint
                .apiCall(url, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // The three BankAccountUc calls run in this order and before
                    // processPaymentResponse, so the refresh starts before observers of the
                    // payment result react. Failed responses trigger no refresh.
                    if (it.isSuccess) {
                        bankAccountUc.clearData()
                        bankAccountUc.refreshBankAccountWithoutBalance()
                        bankAccountUc.refresh()
                    }
                    processPaymentResponse(it)
                })
                { e ->
                    Logger.error(e)
                    loading.value = false
                    error.value = getErrorMessage(e)
                }
        )
    }
}
