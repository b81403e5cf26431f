/*
 * Sends a card request on an IO thread and reports the result on the main thread through LiveData.
 * loading is set true before the call and false once it ends. The response then goes to
 * visaRequestSuccess or visaRequestFailure according to its isSuccess flag.
 */
package com.dalbetra.brarilia.android.card.visacard

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VisaCardVm(private val visaCardUc: VisaCardUc) : BaseVm() {

    val visaRequestSuccess = MutableLiveData<ApiModel>()
    val visaRequestFailure = MutableLiveData<ApiModel>()

    fun visaCardRequest(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(visaCardUc.visaCardRequest(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) visaRequestSuccess.value = it
                else visaRequestFailure.value = it
            }, {
                // A thrown error also ends in visaRequestFailure, converted by getErrorMessage, so
                // observers handle both failure kinds in one place.
                Logger.error(it)
                loading.value = false
                visaRequestFailure.value = getErrorMessage(it)
            })
        )
    }
}
