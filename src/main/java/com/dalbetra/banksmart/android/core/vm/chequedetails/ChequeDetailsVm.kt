/*
 * Runs three cheque requests through ChequeDetailsUc, each on an IO thread with results delivered
 * on the main thread and the inherited loading flag set before the request and cleared on both
 * paths. chequeDetails and chequeStop send caller-supplied request data and route every outcome to
 * a success or a failure LiveData, so observers need both. getChequeDetails takes no arguments and
 * always publishes to chequeDetailList, an empty list standing for both failure and no cheques.
 */
package com.dalbetra.banksmart.android.core.vm.chequedetails

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.chequedetails.ChequeDetailsUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Cheque
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetailsApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChequeDetailsVm(private val chequeDetailsUc: ChequeDetailsUc) : BaseVm() {
    val chequeDetailRequestSuccess = MutableLiveData<ChequeDetailsApi>()
    val chequeDetailRequestFailure = MutableLiveData<ApiModel>()
    val chequeDetailList = MutableLiveData<List<Cheque>>()
    val chequeStopSuccess = MutableLiveData<ApiModel>()
    val chequeStopFailure = MutableLiveData<ApiModel>()

    fun chequeDetails(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(chequeDetailsUc.chequeDetails(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // A successful response with zero cheques still counts as a failure, and its
                // message is turned into an ApiModel by the inherited getApiModel.
                if (it.isSuccess && it.cheques.isNotEmpty()) {
                    chequeDetailRequestSuccess.value = it
                } else {
                    chequeDetailRequestFailure.value = getApiModel(it.message)
                }
            }, {
                Logger.error(it)
                loading.value = false
                // Thrown errors also reach chequeDetailRequestFailure, so its observers get an
                // ApiModel whether the server refused or the call failed.
                chequeDetailRequestFailure.value = getErrorMessage(it)
            }))
    }

    fun chequeStop(requestData: Map<String, Any>) {
        loading.value = true
        // toMutableMap hands the use case its own map rather than the caller's reference.
        disposables.add(chequeDetailsUc.chequeStop(requestData.toMutableMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false

                // The early return keeps a successful response from also being posted as a
                // failure.
                if (it.isSuccess) {
                    chequeStopSuccess.value = it
                    return@subscribe
                }

                // An unsuccessful response is posted as it is, while thrown errors are converted
                // through getErrorMessage.
                chequeStopFailure.value = it
            }, {
                Logger.error(it)
                loading.value = false
                chequeStopFailure.value = getErrorMessage(it)
            }))
    }

    fun getChequeDetails() {
        loading.value = true
        // Unlike the chequeDetails method, this reads the use case's chequeDetails property, which
        // is subscribed with no request data.
        disposables.add(chequeDetailsUc.chequeDetails
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Takes the first and third components by position and ignores the second.
                val (success, _, cheques) = it
                loading.value = false
                if (success && cheques.isNotEmpty()) {
                    chequeDetailList.value = cheques
                    return@subscribe
                }
                // Publishing an empty list rather than nothing gives observers a value to clear
                // the screen with when the call fails or returns no cheques.
                chequeDetailList.value = emptyList()
            }, {
                Logger.error(it)
                loading.value = false
                chequeDetailList.value = emptyList()
            }))
    }
}
