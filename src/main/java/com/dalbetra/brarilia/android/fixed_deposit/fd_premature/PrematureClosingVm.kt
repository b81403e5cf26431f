/*
 * Wraps PrematureClosingUc calls in RxJava for the closure screens. Each call runs on the io
 * scheduler and delivers its result on the Android main thread. Each method sets loading to true
 * first and clears it on either outcome, then publishes the result or error to LiveData. Every
 * subscription is added to the disposables container inherited from BaseVm. The methods differ
 * only in which use case they call and which LiveData receives the outcome.
 */
package com.dalbetra.brarilia.android.fixed_deposit.fd_premature

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.premature_closing.PrematureClosingUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrematureClosingVm(
        private val prematureClosingUc: PrematureClosingUc
) : BaseVm() {

    /**
     * Receives the success results of both fixedDepositPrematureClosure and
     * reccuringDepsoitPrematureClosing, so one observer serves both.
     */
    val closureSuccess = MutableLiveData<ApiModel>()

    fun fixedDepositPrematureClosure(requestData: Map<String, Any>) {
        loading.value = true
        // Adding the subscription to disposables ties it to the container inherited from BaseVm.
        disposables.add(prematureClosingUc.requestFixedDepositPrematureClosure(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // loading is cleared before the result is published, so observers see
                            // loading off when the result arrives.
                            loading.value = false
                            closureSuccess.value = it
                        },
                        {
                            Logger.error(it)
                            loading.value = false
                            // Errors go to the shared error LiveData as text built by
                            // getErrorMessage.
                            error.value = getErrorMessage(it)
                        }
                ))
    }

    /**
     * Calls the same fixed deposit use case, but routes success to processPaymentResponse and
     * failure to failurePayment instead of closureSuccess and error.
     */
    fun fixedDepositPrematureClosureRequest(requestData: Map<String, Any>) {
        loading.value = true

        disposables.add(prematureClosingUc.requestFixedDepositPrematureClosure(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            loading.value = false
                            processPaymentResponse(it)
                        },
                        {
                            Logger.error(it)
                            loading.value = false
                            failurePayment.value = getErrorMessage(it)
                        }
                ))
    }

    /**
     * Uses the recurring deposit use case while sharing closureSuccess and error with the fixed
     * deposit path.
     */
    fun reccuringDepsoitPrematureClosing(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(prematureClosingUc.requestRecurringDepositPrematureClosure(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            loading.value = false
                            closureSuccess.value = it
                        },
                        {
                            Logger.error(it)
                            loading.value = false
                            error.value = getErrorMessage(it)
                        }
                ))
    }

}
