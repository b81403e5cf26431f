/*
 * Runs an EMI calculation off the main thread and reports the outcome through LiveData. A
 * successful response is posted as the result, and either kind of failure is posted as an ApiModel
 * message, with the loading flag toggled around the call.
 */
package com.dalbetra.brarilia.android.info.calculateemi

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.calculateemi.CalculateEmiUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Emi
import com.dalbetra.banksmart.android.core.domain.model.EmiResultApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class CalculateEmiVm(private val calculateEmiUc: CalculateEmiUc) : BaseVm() {
    val emiCalculated = MutableLiveData<EmiResultApi>()
    val emiCalculationFailure = MutableLiveData<ApiModel>()

    fun calculateEmi(emi: Emi) {
        // Set before subscribing and cleared in both the success and the error callbacks.
        loading.value = true
        disposables.add(
            calculateEmiUc.calculateEmi(emi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A response that arrives but is not successful becomes a fixed message
                    // instead of being posted as a result.
                    if (it.isSuccess)
                        emiCalculated.value = it
                    else
                        emiCalculationFailure.value = getApiModel("Error processing request. Try again!")
                }, {
                    // Thrown errors go to the same failure LiveData, so observers need only one
                    // failure handler.
                    Logger.error(it)
                    loading.value = false
                    emiCalculationFailure.value = getErrorMessage(it)
                })
        )
    }
}
