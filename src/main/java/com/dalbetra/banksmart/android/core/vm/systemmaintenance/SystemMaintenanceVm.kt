/*
 * Runs the system maintenance query once per call and reports the outcome through LiveData for a
 * screen to observe. The use case's stream is subscribed on a computation thread and observed on
 * the main thread, so every LiveData write below happens on the main thread. The loading flag is
 * raised before the call and lowered on both the result and the error paths.
 */
package com.dalbetra.banksmart.android.core.vm.systemmaintenance

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.systemmaintenance.SystemMaintenanceUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SystemMaintenance
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SystemMaintenanceVm(
    private val systemMaintenanceUc: SystemMaintenanceUc
) : BaseVm() {

    val systemMaintenanceSuccess = MutableLiveData<SystemMaintenance>()
    val systemMaintenanceFailure = MutableLiveData<ApiModel>()

    fun systemMaintenance() {
        loading.value = true

        disposables.add(
            systemMaintenanceUc.systemMaintenance()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false

                        // A response that arrives but reports no success still counts as a
                        // failure, and its own message is turned into the failure model.
                        if (it.isSuccess) {
                            systemMaintenanceSuccess.value = it
                        } else {
                            systemMaintenanceFailure.value =
                                getApiModel(message = it.message)
                        }
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        systemMaintenanceFailure.value = getErrorMessage(it)
                    }
                )
        )
    }
}
