/*
 * Sends form requests to a caller-supplied url with parameters through DynamicFormUc, on the io
 * scheduler with results on the main thread. apiCall passes every result to the inherited
 * processPaymentResponse. intermediateApiCall publishes only responses marked successful to
 * intermediateSuccessResponse and turns the rest into a failure model for that same handler.
 * Thrown errors from either call go to failurePayment, and loading is cleared in each callback.
 */
package com.dalbetra.banksmart.android.core.vm.dynamicform

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.dynamicform.DynamicFormUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DynamicFormVm(private val dynamicFormUc: DynamicFormUc) : BaseVm() {

    val intermediateSuccessResponse = MutableLiveData<Map<String, Any?>>()

    fun apiCall(url: String, params: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            dynamicFormUc.apiCall(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it!!)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    fun intermediateApiCall(url: String, params: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            dynamicFormUc.intermediateApiCall(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Only a response flagged "success" = true is passed on; anything else is shown as a failure
                    if (it.containsKey("success") && (it["success"] as Boolean)) {
                        intermediateSuccessResponse.value = it
                    } else {
                        processPaymentResponse(getApiModel("Your request could not be processed now. Try Later!"))
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }
}
