/*
 * Runs the cheque-stop use case off the main thread and reports the result through LiveData. Work
 * is subscribed on the IO scheduler and delivered on the main thread, so each LiveData value is
 * set on the main thread. Failures and errors share one LiveData, and loading is cleared on both
 * paths.
 */
package com.dalbetra.brarilia.android.digital_banking.chequestop

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.chequestop.ChequeStopUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChequeStopVm(
        private val uc: ChequeStopUc
) : BaseVm() {
    val chequeStopSuccess = MutableLiveData<ApiModel>()
    val chequeStopFailure = MutableLiveData<ApiModel>()

    fun chequeStop(requestData: Map<String, Any>) {
        loading.value = true
        // toMutableMap hands the use case its own mutable copy of the request. The subscription is
        // kept in the base's disposables.
        disposables.add(uc.chequeStop(requestData.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Only a response flagged isSuccess counts as success; any other response goes
                    // to the failure LiveData.
                    if (it.isSuccess) {
                        chequeStopSuccess.value = it
                    } else {
                        chequeStopFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // getErrorMessage turns the throwable into an ApiModel, so observers handle a
                    // single type.
                    chequeStopFailure.value = getErrorMessage(it)
                }))
    }
}
