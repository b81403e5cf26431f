/*
 * Keeps the last location passed to saveCurrentLocation in memory and returns it as an Observable.
 * Until a location has been saved, getCurrentLocation emits a NullPointerException as an error
 * rather than a value. Callers must therefore handle that error path on first use.
 */
package com.dalbetra.banksmart.android.core.data.currentlocation;

import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.CurrentLocation;
import com.dalbetra.banksmart.android.core.domain.repository.CurrentLocationRepo;

import io.reactivex.Observable;

public class CurrentLocationRepoImpl extends RepoImpl implements CurrentLocationRepo {
    private CurrentLocation mCurrentLocation;

    @Override
    public Observable<CurrentLocation> getCurrentLocation() {
        // The success flag is set only by saveCurrentLocation, so this test passes only after at
        // least one save.
        return mCurrentLocation != null && mCurrentLocation.isSuccess() ? Observable.just(mCurrentLocation) :
                Observable.<CurrentLocation>error(new NullPointerException());
    }

    @Override
    public void saveCurrentLocation(double latitude, double longitude) {
        // Each save builds a new object instead of changing the old one. A location already
        // emitted keeps the coordinates it had when it was emitted.
        mCurrentLocation = new CurrentLocation();
        mCurrentLocation.setSuccess(true);
        mCurrentLocation.setLatitude(latitude);
        mCurrentLocation.setLongitude(longitude);
    }
}
