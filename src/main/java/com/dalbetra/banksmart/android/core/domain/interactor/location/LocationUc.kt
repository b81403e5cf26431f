/*
 * Every member forwards to the same-named CurrentLocationUc method, so both classes read and write
 * the same stored position and address, and nothing is added here. Unlike CurrentLocationUc it
 * offers no clearData, so clearing has to go through CurrentLocationUc.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.location

import com.dalbetra.banksmart.android.core.domain.interactor.currentlocation.CurrentLocationUc
import com.dalbetra.banksmart.android.core.domain.model.CurrentAddressModel
import com.dalbetra.banksmart.android.core.domain.model.CurrentLocation
import io.reactivex.Observable

/**
 * The device's last known position and address, as the location screens saved them.
 */
class LocationUc(private val currentLocationUc: CurrentLocationUc) {

    fun saveCurrentLocation(lat: Double, lng: Double) = currentLocationUc.saveCurrentLocation(lat, lng)

    fun getCurrentLocation(): Observable<CurrentLocation> = currentLocationUc.getCurrentLocation()

    fun saveCurrentAddress(currentAddressModel: CurrentAddressModel) = currentLocationUc.saveCurrentAddress(currentAddressModel)

    fun getCurrentAddress(): Observable<CurrentAddressModel> = currentLocationUc.getCurrentAddress()
}
