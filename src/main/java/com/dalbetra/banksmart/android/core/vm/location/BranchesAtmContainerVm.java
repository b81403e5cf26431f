/*
 * Asks LocationUc for the current location and reports whether one was obtained through
 * locationRetrieved. It also saves a new latitude and longitude through the same use case. loading
 * receives true at construction and is not changed again in this class.
 */
package com.dalbetra.banksmart.android.core.vm.location;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BranchesAtmContainerVm extends BaseVm {

    private final LocationUc mLocationUc;

    public MutableLiveData<Boolean> locationRetrieved = new MutableLiveData<>();

    public BranchesAtmContainerVm(LocationUc mLocationUc) {
        this.mLocationUc = mLocationUc;
        loading.b(true);
    }

    public void checkLocationData(){
        disposables.b(mLocationUc.getCurrentLocation()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(location -> {
                    // A null location, an unsuccessful result and an error all report false. True
                    // means only a non-null, successful location.
                    if(location != null && location.isSuccess()){
                        locationRetrieved.b(true);
                    }else{
                        locationRetrieved.b(false);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    locationRetrieved.b(false);
                })
        );
    }

    public void saveLocation(double latitude, double longitude){
        mLocationUc.saveCurrentLocation(latitude, longitude);
    }
}
