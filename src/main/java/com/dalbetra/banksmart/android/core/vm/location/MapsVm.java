/*
 * Fetches ATM locations from AtmUc and branch locations from BranchesUc, and passes either
 * response to the single mAtmBranchLocations field. Observers therefore see whichever non-empty
 * response was handled last. Both calls pass false to loading on success and on error, but neither
 * passes true to it beforehand.
 */
package com.dalbetra.banksmart.android.core.vm.location;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.location.atms.AtmUc;
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MapsVm extends BaseVm {

    private final BranchesUc mBranchesUc;
    private final AtmUc mAtmUc;

    public MapsVm(BranchesUc mBranchesUc, AtmUc mAtmUc) {
        this.mBranchesUc = mBranchesUc;
        this.mAtmUc = mAtmUc;
    }

    public MutableLiveData<BranchLocation> mAtmBranchLocations = new MutableLiveData<>();

    public void getAtmList(){

        disposables.b(mAtmUc.getAtmList()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(currentResponse -> {
                    loading.a(false);
                    // An empty ATM list leaves mAtmBranchLocations untouched, so a previous branch
                    // or ATM response stays visible.
                    if(currentResponse.getAtmLocationList().size() > 0){
                        mAtmBranchLocations.a(currentResponse);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.a(false);
                })
        );
    }

    public void getBranchesList() {
        disposables.b(mBranchesUc.getBranchList()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(currentResponse -> {
                    loading.a(false);
                    // Only the branch list is checked here. A response whose branch list is empty
                    // is dropped the same way.
                    if(currentResponse.getBranchLocationList().size() > 0){
                        mAtmBranchLocations.a(currentResponse);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.a(false);
                })
        );
    }
}
