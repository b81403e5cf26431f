package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.CurrentAddressModel
import com.dalbetra.banksmart.android.core.domain.model.CurrentLocation
import io.reactivex.Observable

interface CurrentLocationRepo {
    fun saveCurrentLocation(latitude: Double, longitude: Double)
    fun getCurrentLocation(): Observable<CurrentLocation>
    fun clearData()
    fun saveCurrentAddress(locationModel: CurrentAddressModel)
    fun getCurrentAddress(): Observable<CurrentAddressModel>
}
