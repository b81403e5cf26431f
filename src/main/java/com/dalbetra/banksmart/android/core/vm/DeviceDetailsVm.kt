/*
 * Loads the device id and screen width through DeviceDetailUc off the main thread and publishes
 * them as LiveData. Unlike the other ViewModels it never touches loading, and errors are only
 * logged.
 */
package com.dalbetra.banksmart.android.core.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeviceDetailsVm(private val deviceDetailUc: DeviceDetailUc) : BaseVm() {

    var deviceId = MutableLiveData<String>()
    var deviceWidth = MutableLiveData<Int>()

    fun fetchDeviceId() {
        disposables.add(deviceDetailUc.getDeviceId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty id is dropped, which leaves deviceId at its previous value, or
                    // unset on the first load.
                    if (it.isNotEmpty()) {
                        deviceId.value = it
                    }
                }) {
                    Logger.error(it)
                })
    }

    fun fetchDeviceWidth() {
        disposables.add(deviceDetailUc.getScreenWidthInPixels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        deviceWidth.value = it
                    }
                }) {
                    // Observers receive nothing when the call fails.
                    Logger.error(it)
                })
    }
}
