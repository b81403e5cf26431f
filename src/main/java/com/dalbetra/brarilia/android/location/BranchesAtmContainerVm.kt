/*
 * Asks the location use case for a stored location on an io thread and publishes whether it
 * succeeded, on the main thread, through locationRetrieved for the activity to act on.
 * saveLocation hands coordinates straight to the same use case. Subscriptions are kept in the
 * inherited disposables.
 */
package com.dalbetra.brarilia.android.location

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BranchesAtmContainerVm(private val locationUc: LocationUc) :
    BaseVm() {

    val locationRetrieved = MutableLiveData<Boolean>()

    init {
        // The loading state starts true as soon as the view model is created.
        loading.value = true
    }

    fun checkLocationData() {
        disposables.add(
            locationUc.getCurrentLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    locationRetrieved.value = it.isSuccess
                }, {
                    Logger.error(it)
                    // A stream error is also reported as false, so the observer still gets a value
                    // and falls back to reading the device location.
                    locationRetrieved.value = false
                })
        )
    }

    fun saveLocation(lat: Double, long: Double) {
        locationUc.saveCurrentLocation(lat, long)
    }
}
