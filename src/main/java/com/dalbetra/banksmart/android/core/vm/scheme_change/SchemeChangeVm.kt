/*
 * Sends a scheme-change request on an IO thread and reports back on the main thread. It uses a
 * loading flag and two LiveData results, one for success and one for failure.
 */
package com.dalbetra.banksmart.android.core.vm.scheme_change

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.scheme_change.SchemeChangeUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchemeChangeVm(private val schemeChangeUc: SchemeChangeUc) : BaseVm() {
    val schemeChangeSuccess = MutableLiveData<ApiModel>()
    val schemeChangeFailure = MutableLiveData<ApiModel>()
    fun schemeChange(data: Map<String, Any>) {
        // Loading is set before subscribing and cleared in both callbacks, so it ends whether the
        // call succeeds or errors.
        loading.value = true
        disposables.add(
            schemeChangeUc.changeScheme(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A response that arrives with isSuccess false still goes to the failure
                    // LiveData, the same one that thrown errors reach through getErrorMessage.
                    if (it.isSuccess) {
                        schemeChangeSuccess.value = it
                    } else
                        schemeChangeFailure.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    schemeChangeFailure.value = getErrorMessage(it)
                })
        )
    }
}
