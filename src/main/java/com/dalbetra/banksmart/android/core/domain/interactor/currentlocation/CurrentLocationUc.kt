/*
 * Stores and reads back the device's last position and address through CurrentLocationRepo. Saves
 * are direct calls whose result is whatever the repository returns, while reads come back as
 * observables; clearData empties the stored values through the repository. LocationUc forwards to
 * this class, so a change here reaches both.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.currentlocation

import com.dalbetra.banksmart.android.core.domain.model.CurrentAddressModel
import com.dalbetra.banksmart.android.core.domain.model.CurrentLocation
import com.dalbetra.banksmart.android.core.domain.repository.CurrentLocationRepo
import io.reactivex.Observable

class CurrentLocationUc(private val currentLocationRepo: CurrentLocationRepo) {

    fun saveCurrentLocation(latitude: Double, longitude: Double) = currentLocationRepo.saveCurrentLocation(latitude, longitude)

    fun getCurrentLocation(): Observable<CurrentLocation> = currentLocationRepo.getCurrentLocation()

    fun saveCurrentAddress(currentAddressModel: CurrentAddressModel) = currentLocationRepo.saveCurrentAddress(currentAddressModel)

    fun getCurrentAddress(): Observable<CurrentAddressModel> = currentLocationRepo.getCurrentAddress()

    fun clearData() = currentLocationRepo.clearData()
}
