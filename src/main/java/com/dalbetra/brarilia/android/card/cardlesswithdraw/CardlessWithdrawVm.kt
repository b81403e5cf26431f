/*
 * Runs cardless-withdrawal network calls on the IO scheduler and posts their outcomes to LiveData
 * on the main thread. Each public method raises a progress flag, subscribes, and adds the
 * subscription to the inherited disposables. Both the success and error paths clear that flag
 * before posting anything. The three payment-style calls (changeStatusRequest, withdraw,
 * withdrawUsingMiddleware) pass results to the inherited processPaymentResponse and errors to
 * failurePayment. The status, initial-data and account-list calls post to their own streams. No
 * method depends on another having run first.
 */
package com.dalbetra.brarilia.android.card.cardlesswithdraw

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.interactor.cardlesswithdraw.CardlessWithdrawUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

class CardlessWithdrawVm(
    private val cardlessWithdrawUc: CardlessWithdrawUc,
    private val bankAccountUc: BankAccountUc,
    private val endpoint: Endpoint,
    private val routeProviderV6: RouteProvider,
) : BaseVm() {

    /**
     * Success and failure of the initial-data call go to separate streams, so an observer knows
     * the outcome from which stream fired rather than from the value.
     */
    var cardlessInitialDataSuccessResponse: MutableLiveData<CardlessInitialData> = MutableLiveData()
    var cardlessInitialDataFailureResponse: MutableLiveData<CardlessInitialData> = MutableLiveData()
    var payableBankAccountList: MutableLiveData<List<BankAccountInformation>> = MutableLiveData()

    val cardlessStatusSuccess = MutableLiveData<ApiModel>()
    val cardlessStatusFailure = MutableLiveData<String>()

    /**
     * Resolves the route code to a URL through the route provider, then issues a plain GET. A
     * reply with isSuccess false posts its message to cardlessStatusFailure, and a thrown error
     * posts its localized message to the same stream.
     */
    fun getCardllessStatus(routeCode: String) {
        val url = routeProviderV6.getRoute(routeCode).url
        loading.value = true
        disposables += endpoint.apiCallGet(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // loading is cleared before the result is set; LiveData dispatches
                    // synchronously on the main thread, so an observer reacting to the result
                    // already sees loading as false.
                    loading.value = false
                    if (it.isSuccess) {
                        cardlessStatusSuccess.value = it
                    } else {
                        cardlessStatusFailure.value = it.message
                    }
                },
                        {
                            Logger.error(it)
                            loading.value = false
                            cardlessStatusFailure.value = it.localizedMessage
                        })
    }

    fun changeStatusRequest(routeCode: String, requestData: Map<String, Any>) {
        loading.value = true
        // Unlike getCardllessStatus, this method does not check isSuccess itself; sorting the
        // reply is left to the inherited processPaymentResponse.
        disposables += cardlessWithdrawUc.changeStatusRequest(routeCode, requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }
                        , {
                    Logger.error(it)
                    loading.value = false
                    // Errors are turned into text by the inherited getErrorMessage and posted to
                    // failurePayment. All three payment-style methods share that stream, so its
                    // observer cannot tell which call failed.
                    val message = getErrorMessage(it)
                    failurePayment.value = message
                })
    }

    fun getCardlessInitialData() {
        loading.value = true
        disposables += cardlessWithdrawUc.cardlessInitialData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        cardlessInitialDataSuccessResponse.value = it
                    } else {
                        cardlessInitialDataFailureResponse.value = CardlessInitialData()
                    }
                }
                        , {
                    Logger.error(it)
                    loading.value = false
                    // A thrown error posts an empty CardlessInitialData to the failure stream, the
                    // same as a non-success reply.
                    cardlessInitialDataFailureResponse.value = CardlessInitialData()
                })
    }

    /**
     * Takes no route code, unlike changeStatusRequest and withdrawUsingMiddleware; the use case
     * decides where the request goes.
     */
    fun withdraw(requestData: Map<String, Any>) {
        loading.value = true
        disposables += cardlessWithdrawUc.withdraw(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }
                        , {
                    Logger.error(it)
                    loading.value = false
                    val message = getErrorMessage(it)
                    failurePayment.value = message
                })
    }

    fun getPayableBankAccounts() {
        // Drives showProgress rather than loading, so a screen observing only loading shows no
        // progress for this call.
        showProgress.value = true
        disposables.add(
                bankAccountUc.getPayableBankList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            showProgress.value = false
                            payableBankAccountList.value = it
                        }, {
                            Logger.error(it)
                            showProgress.value = false
                            // On error an empty list is posted, so observers always receive a
                            // value, but a failed load looks the same as having no payable
                            // accounts.
                            payableBankAccountList.value = emptyList()
                        })
        )
    }

    /**
     * Handled exactly like withdraw; only the use-case method differs, and it also receives a
     * route code.
     */
    fun withdrawUsingMiddleware(routeCode: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables += cardlessWithdrawUc.withdrawUsingMiddleware(routeCode, requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }
                        , {
                    Logger.error(it)
                    loading.value = false
                    val message = getErrorMessage(it)
                    failurePayment.value = message
                })
    }
}
