/*
 * Loads a privilege status from PrivilegeUc on an IO thread and publishes it on the main thread
 * through privilegedStatusLiveData. A failed call logs the error and falls back to a status of
 * "N". Two variants exist. getPrivilegeStatus emits "N" before the request and swaps any "N" reply
 * for its own default. getPrivilegeStatusV2 emits only when the call ends and passes replies
 * through unchanged. Subscriptions go into the base class's disposables.
 */
package com.dalbetra.brarilia.android.dashboard.home

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.privilege.PrivilegeUc
import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

class PrivilegeVm(private val privilegeUc: PrivilegeUc) : BaseVm() {

    val privilegedStatusLiveData = MutableLiveData<PrivilegedStatus>()

    fun getPrivilegeStatus() {
        val availablePrivilegedStatus = PrivilegedStatus(
            privilegeStatus = "N"
        )
        // Emitting the default first gives observers a value at once, before the reply arrives.
        privilegedStatusLiveData.value = availablePrivilegedStatus
        disposables.add(
            privilegeUc.getPrivilegedStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.privilegeStatus.equals("N", true)) {
                        privilegedStatusLiveData.value = availablePrivilegedStatus
                    } else {
                        privilegedStatusLiveData.value = response
                    }
                }, { throwable ->
                    Logger.error(throwable)
                    privilegedStatusLiveData.value = availablePrivilegedStatus
                })
        )
    }

    fun getPrivilegeStatusV2() {
        val defaultValue = PrivilegedStatus(privilegeStatus = "N")
        // Unlike getPrivilegeStatus, nothing is emitted until the call succeeds or fails.
        disposables.add(
            privilegeUc.getPrivilegedStatusV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    privilegedStatusLiveData.value = response
                }, { throwable ->
                    Logger.error(throwable)
                    privilegedStatusLiveData.value = defaultValue
                })
        )
    }
}
