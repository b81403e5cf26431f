/*
 * Saves and reads back the current location and address: saves take values directly, reads come
 * back as Observables, and clearData takes no input and returns nothing.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.CurrentAddressModel;
import com.dalbetra.banksmart.android.core.domain.model.CurrentLocation;
import io.reactivex.Observable;

public interface CurrentLocationRepo {
    void saveCurrentLocation(double latitude, double longitude);
    Observable<CurrentLocation> getCurrentLocation();
    void clearData();
    void saveCurrentAddress(CurrentAddressModel locationModel);
    Observable<CurrentAddressModel> getCurrentAddress();
}
