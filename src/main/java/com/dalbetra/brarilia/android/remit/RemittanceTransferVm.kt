/*
 * Performs a single remittance transfer asynchronously and reports the outcome through success and
 * failure LiveData. The call runs on the IO scheduler and results arrive on the main thread. Any
 * failure, whether a server rejection or a thrown error, is rebuilt from its message alone with
 * getApiModel.
 */
package com.dalbetra.brarilia.android.remit

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RemittanceTransferVm(private val mRemittanceTransferUc: RemittanceTransferUc) : BaseVm() {

    val remittanceTransferSuccess = MutableLiveData<ApiModel>()
    val remittanceTransferFailure = MutableLiveData<ApiModel>()

    fun remittanceTransfer(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mRemittanceTransferUc.remittanceTransfer(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        remittanceTransferSuccess.value = model
                    } else {
                        // The failure value is rebuilt from the message only, so the observer gets
                        // no fields of the original response except the text.
                        remittanceTransferFailure.value = getApiModel(model.message)
                    }
                }) { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    // If the throwable has no message, an empty string is used, so the observer
                    // still gets an ApiModel, just with blank text.
                    remittanceTransferFailure.value =
                        getApiModel(
                            throwable.message ?: ""
                        )
                }
        )
    }
}
