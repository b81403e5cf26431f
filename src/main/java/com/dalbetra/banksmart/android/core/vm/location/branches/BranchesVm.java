/*
 * Fetches branch and distance entries through BranchesUc and exposes them as LiveData, along with
 * the inherited progress, fetching and hasData flags. getBranchesList starts the request, and
 * results and errors come back on the main thread. hasData turns true only after a non-empty list
 * arrives.
 */
package com.dalbetra.banksmart.android.core.vm.location.branches;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc;
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BranchesVm extends BaseVm {

    public MutableLiveData<List<BranchDistance>> mBranchDistance = new MutableLiveData<>();
    private final BranchesUc mBranchesUc;

    public BranchesVm(BranchesUc mBranchesUc) {
        this.mBranchesUc = mBranchesUc;
        // Observers see no data until a non-empty list arrives.
        hasData.setValue(false);
    }

    public void getBranchesList() {
        fetchingData.setValue(true);
        showProgress.setValue(true);
        disposables.add(mBranchesUc
            .getBranches()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                branchDistances -> {
                    fetchingData.setValue(false);
                    showProgress.setValue(false);
                    // An empty list leaves mBranchDistance as it was, so any earlier list stays
                    // there and only hasData changes.
                    if (branchDistances.isEmpty()) {
                        hasData.setValue(false);
                    } else {
                        hasData.setValue(true);
                        // postValue delivers the list on a later main-loop pass, after hasData has
                        // already become true.
                        mBranchDistance.postValue(branchDistances);
                    }
                }, e -> {
                    Logger.error(e);
                    showProgress.setValue(false);
                    fetchingData.setValue(false);
                    hasData.setValue(false);
                }
            ));
    }
}
