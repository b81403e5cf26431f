/*
 * Sends an ATM card capture request through the use case, subscribing on the IO scheduler and
 * observing on the main thread so that LiveData values are set there. loading is set to true
 * before the call and back to false on both success and error. A reply whose isSuccess is false
 * goes to the failure LiveData, just as a thrown error does. The subscription is added to the
 * inherited disposables.
 */
package com.dalbetra.brarilia.android.card.vm.atm_card_capture

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.atm_card_capture.ATMCardCaptureUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ATMCardCaptureVm(
        private val atmCardCaptureUc: ATMCardCaptureUc
) : BaseVm() {
    val cardCaptureSuccess = MutableLiveData<ApiModel>()
    val cardCaptureFailure = MutableLiveData<ApiModel>()

    fun atmCardCapture(data: Map<String, Any>) {
        loading.value = true
        disposables.add(atmCardCaptureUc.atmCardCapture(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            loading.value = false
                            // A reply that arrives normally can still be a failure, so it is
                            // routed by its isSuccess flag.
                            if (it.isSuccess) {
                                cardCaptureSuccess.value = it
                            } else {
                                cardCaptureFailure.value = it
                            }
                        },
                        {
                            Logger.error(it)
                            loading.value = false
                            // The throwable is turned into an ApiModel by getErrorMessage, so
                            // observers of the failure LiveData see one type for both kinds of
                            // failure.
                            cardCaptureFailure.value = getErrorMessage(it)
                        }
                ))
    }
}
