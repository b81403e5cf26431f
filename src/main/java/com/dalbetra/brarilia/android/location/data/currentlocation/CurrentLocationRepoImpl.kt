/*
 * Holds the last saved location and address in memory and replays each one as a single-item
 * Observable. A read before any save emits an error instead, and so does an address read after
 * clearData. clearData resets only the address, so a saved location survives it.
 */
package com.dalbetra.brarilia.android.location.data.currentlocation

import com.dalbetra.banksmart.android.core.domain.model.CurrentAddressModel
import com.dalbetra.banksmart.android.core.domain.model.CurrentLocation
import com.dalbetra.banksmart.android.core.domain.repository.CurrentLocationRepo
import io.reactivex.Observable

class CurrentLocationRepoImpl : CurrentLocationRepo {

    private var location: CurrentLocation? = null
    private var currentAddress: CurrentAddressModel? = null

    override fun saveCurrentLocation(latitude: Double, longitude: Double) {
        location = CurrentLocation(true, latitude, longitude)
    }

    override fun getCurrentLocation(): Observable<CurrentLocation> {
        // The read succeeds only when a value is stored and its isSuccess flag is true;
        // saveCurrentLocation always stores true.
        if (location != null && (location?.isSuccess == true)) {
            return Observable.just(location)
        }
        return Observable.error(NullPointerException())
    }

    override fun clearData() {
        currentAddress = null
    }

    override fun saveCurrentAddress(locationModel: CurrentAddressModel) {
        currentAddress = locationModel
    }

    override fun getCurrentAddress(): Observable<CurrentAddressModel> {
        if (currentAddress != null) {
            return Observable.just(currentAddress)
        }

        return Observable.error(NullPointerException())
    }

}
