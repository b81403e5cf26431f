/*
 * Sends requestData to MPinVerificationUc.verifyMPin on the io scheduler and reports back on the
 * main thread. Loading is cleared on either path. The outcome lands in one of two LiveData.
 */
package com.dalbetra.banksmart.android.core.vm.verify_mpin

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.verify_mpin.MPinVerificationUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MPinVerificationVm(
    private val mPinVerificationUc: MPinVerificationUc
) : BaseVm() {

    val mPinVerificationSuccess: MutableLiveData<ApiModel> = MutableLiveData()
    val mPinVerificationFailure: MutableLiveData<ApiModel> = MutableLiveData()

    fun verifyMPin(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mPinVerificationUc.verifyMPin(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        mPinVerificationSuccess.value = it
                    else {
                        // A failed response is not posted as it is; only its message is passed on,
                        // wrapped by getApiModel.
                        mPinVerificationFailure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Thrown errors share this LiveData with failed responses, so observers cannot
                    // tell the two apart by channel.
                    mPinVerificationFailure.value =
                        getErrorMessage(it)
                })
        )
    }

}
